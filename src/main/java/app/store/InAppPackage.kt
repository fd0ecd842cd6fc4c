/*
 * Describes an in-app package, keeping its price and its currency as separate strings.
 */
package app.store

data class InAppPackage(
    val title: String,
    val description: String,
    val price: String,
    val currency: String,
)
