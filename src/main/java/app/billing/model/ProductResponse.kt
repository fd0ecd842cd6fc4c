/*
 * Holds one product entry decoded by Gson, each property read from the snake_case JSON key named
 * in its aliased SerializedName annotation.
 */
package app.billing.model

import com.google.gson.annotations.SerializedName as JsonName
data class ProductResponse(
    @JsonName("id") val id: Int,
    @JsonName("title") val title: String,
    @JsonName("description") val description: String,
    @JsonName("price") val price: String,
    @JsonName("product_id") val productId: String,
    @JsonName("is_active") val isActive: Boolean,
    @JsonName("value") val value: String,
)
