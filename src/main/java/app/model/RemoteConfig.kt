/*
 * Holds a key and a value, either of which may be null.
 */
package app.model

data class RemoteConfig(val key : String?, val value : String?)
