/*
 * Declares suspending fetches of all Orders and of one Order by id.
 */
package app.billing

import app.billing2.Order

interface ProductDataSource {
    suspend fun fetchItems(): List<Order>
    suspend fun fetchDetails(id: String): Order
}
