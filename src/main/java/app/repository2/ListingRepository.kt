/*
 * Declares name reads as a Result or a suspending list, an Element save, and GradientColor reads.
 */
package app.repository2

import template.model.Element
import template.model.GradientColor

interface ListingRepository {
    fun observeNames(): app.model.Result<List<String>>
    suspend fun fetchNames(): List<String>
    suspend fun saveItem(element: Element): Any?
    fun observeItems(): app.model.Result<List<GradientColor>>
}
