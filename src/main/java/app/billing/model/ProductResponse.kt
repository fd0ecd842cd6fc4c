package app.billing.model

import com.google.gson.annotations.SerializedName

/**
 * Property names map to the JSON keys given in SerializedName; price and value are kept as strings.
 */
data class ProductResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("price") val price: String,
    @SerializedName("product_id") val productId: String,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("value") val value: String,
)
