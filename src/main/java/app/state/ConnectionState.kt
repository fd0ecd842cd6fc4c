/*
 * Two-value enum in which declaration order gives ACTIVE ordinal 0 and INACTIVE ordinal 1.
 */
package app.state

enum class ConnectionState {
    ACTIVE,
    INACTIVE;
}
