/*
 * Retrofit endpoints that list products and record a purchase; the purchase call does not pass any
 * response body to callers.
 */
package remote.api

import app.billing.model.ProductResponse
import billing3.PurchaseRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PurchaseApi {
    @GET("booster/product/v1/products/")
    suspend fun getProducts(): List<ProductResponse>
    @POST("booster/purchase/v1/purchases/")
    suspend fun createPurchase(@Body request: PurchaseRequest): Unit?
}
