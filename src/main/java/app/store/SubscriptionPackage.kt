/*
 * Describes one subscription offer by product id and offer token, with base and featured flags.
 */
package app.store

/**
 * Each amount is a Long in micros, beside its formatted string, so 4990000 reads as 4.99; the
 * relative fields restate the price for another billing period, and savePercentage holds the
 * saving.
 */
data class SubscriptionPackage(
    val title: String,
    val description: String,
    val productId: String,
    val offerToken: String,
    val priceAmountMicros: Long,
    val formattedPrice: String,
    val priceCurrencyCode: String,
    val relativeBillingPeriod: String,
    val formattedRelativeBillingPeriod: String,
    val relativePriceAmountMicros: Long,
    val formattedRelativePrice: String,
    val savePercentage: Int,
    val formattedSavePercentage: String,
    val isBase: Boolean,
    val isFeatured: Boolean,
)
