/*
 * Gson-serialized request pairing a product id with its purchase token.
 */
package billing3

import com.google.gson.annotations.SerializedName as b_2
data class PurchaseRequest(
    @b_2("product_id") val productId: String,
    @b_2("purchase_token") val purchaseToken: String,
)
