package app.billing

import app.billing2.Order
import java.io.Serializable

interface ProductDataSource {
    suspend fun fetchItems(): List<Order>
    suspend fun fetchDetails(id: String): Order?
}
