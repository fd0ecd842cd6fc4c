package subscription

import com.google.gson.annotations.SerializedName

/**
 * Amounts in micros are millionths of the currency unit, so 4_990_000 with code USD means 4.99.
 */
data class SubscriptionPackageResponse(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("product_id") val productId: String,
    @SerializedName("offer_token") val offerToken: String,
    @SerializedName("price_amount_micros") val priceAmountMicros: Long,
    @SerializedName("formatted_price") val formattedPrice: String,
    @SerializedName("price_currency_code") val priceCurrencyCode: String,
    @SerializedName("relative_billing_period") val relativeBillingPeriod: String = "week",
    @SerializedName("formatted_relative_billing_period") val formattedRelativeBillingPeriod: String = " / week",
    @SerializedName("relative_price_amount_micros") val relativePriceAmountMicros: Long,
    @SerializedName("formatted_relative_price") val formattedRelativePrice: String,
    @SerializedName("save_percentage") val savePercentage: Int,
    @SerializedName("formatted_save_percentage") val formattedSavePercentage: String,
    @SerializedName("isBase") val isBase: Boolean,
    @SerializedName("isFeatured") val isFeatured: Boolean
)
