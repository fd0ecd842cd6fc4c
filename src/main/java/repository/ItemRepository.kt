package repository

import app.billing2.Order
import app.state2.ViewState

interface ItemRepository {

    suspend fun fetchOrders(): ViewState<List<Order>?>

    /**
     * Returns a bare Order by id, unlike the ViewState-wrapped list above.
     */
    suspend fun fetchOrder(orderId: String): Order?
}
