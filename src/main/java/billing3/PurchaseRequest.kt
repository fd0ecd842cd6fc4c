package billing3

import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-null Strings; empty values are not rejected here.
 */
data class PurchaseRequest(
    @SerializedName("product_id") val productId: String,
    @SerializedName("purchase_token") val purchaseToken: String,
)
