package app.repository

import app.billing.ProductDataSource
import app.billing2.Order
import app.state2.ViewState
import repository.ItemRepository

class OrderRepositoryImpl(
    private val orderRemoteSource: ProductDataSource
) : ItemRepository {
    /**
     * Any failure becomes Error with a fixed message; the original cause is not kept.
     */
    override suspend fun fetchOrders(): ViewState<List<Order>?> {
        return try {
            val response = orderRemoteSource.fetchItems()
            ViewState.Success(response)
        } catch (e: Exception) {
            ViewState.Error(Exception("Can't fetch orders from server"))
        }
    }

    /**
     * Not wrapped: exceptions from the source reach the caller.
     */
    override suspend fun fetchOrder(orderId: String): Order? {
        return orderRemoteSource.fetchDetails(orderId)
    }

}
