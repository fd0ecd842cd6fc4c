/*
 * Adapts OrderApi to ProductDataSource and converts API orders with toDbRecord. fetchDetails calls
 * createOrder with the given id instead of reading an existing order.
 */
package remote.source

import app.billing.ProductDataSource
import app.billing2.Order
import app.order.OrderRequest
import app.util.toDbRecord
import remote.api.OrderApi

class OrderRemoteSource(
    private val orderApi: OrderApi,
) : ProductDataSource {
    override suspend fun fetchItems(): List<Order> {
        return orderApi.getOrders().map { it.toDbRecord() }
    }

    override suspend fun fetchDetails(orderId: String): Order {
        val order = orderApi.createOrder(OrderRequest(orderId))
        return order.toDbRecord()
    }
}
