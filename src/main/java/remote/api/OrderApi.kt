/*
 * Retrofit endpoints that create an order and list orders, both on the same path and told apart by
 * HTTP method.
 */
package remote.api

import app.order.OrderRequest
import order.OrderResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OrderApi {

    // Orders
    @POST("booster/order/v1/orders/")
    suspend fun createOrder(@Body request: OrderRequest): OrderResponse

    @GET("booster/order/v1/orders/")
    suspend fun getOrders(): List<OrderResponse>
}
