/*
 * Describes a purchasable boost package, keeping its prices and discount as display strings and
 * naming its product by productId.
 */
package app.billing2

data class BoostPackage(
    val title: String,
    val originalPrice: String,
    val discountedPrice: String,
    val discount: String,
    val productId: String
)
