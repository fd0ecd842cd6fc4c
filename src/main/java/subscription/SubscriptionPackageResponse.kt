/*
 * Gson-mapped subscription package holding product and offer ids, a price in micros with currency
 * code and display text, a per-period relative price, a savings percentage, and flags for the base
 * and featured plans. Micros are millionths of the currency unit, so 4990000 means 4.99.
 */
package subscription

import com.google.gson.annotations.SerializedName as b_2
data class SubscriptionPackageResponse(
    @b_2("title") val title: String,
    @b_2("description") val description: String,
    @b_2("product_id") val productId: String,
    @b_2("offer_token") val offerToken: String,
    @b_2("price_amount_micros") val priceAmountMicros: Long,
    @b_2("formatted_price") val formattedPrice: String,
    @b_2("price_currency_code") val priceCurrencyCode: String,
    @b_2("relative_billing_period") val relativeBillingPeriod: String = "week",
    @b_2("formatted_relative_billing_period") val formattedRelativeBillingPeriod: String = " / week",
    @b_2("relative_price_amount_micros") val relativePriceAmountMicros: Long,
    @b_2("formatted_relative_price") val formattedRelativePrice: String,
    @b_2("save_percentage") val savePercentage: Int,
    @b_2("formatted_save_percentage") val formattedSavePercentage: String,
    @b_2("isBase") val isBase: Boolean,
    @b_2("isFeatured") val isFeatured: Boolean
)
