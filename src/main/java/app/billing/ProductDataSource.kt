package app.billing

import app.billing2.Order
import java.io.Serializable

interface ProductDataSource {
    suspend fun fetchItems(): Serializable
    suspend fun fetchDetails(id: String): Order
}
