/*
 * Same shape as app.model.RemoteConfig: a key and value, both nullable.
 */
package app.state2

data class RemoteConfig(val key: String?, val value: String?)
