/*
 * Declares suspending paged searches that yield CategoryResponse or TemplateResponse pages, plus a
 * save by id that returns one TemplateResponse. queryOrders takes a nullable list whose entries
 * may also be null, while searchOrders takes a nullable list of non-null ids.
 */
package app.repository2

import app.response.PaginatedResponse
import catalog.CategoryResponse
import catalog.TemplateResponse

interface SearchService {
    suspend fun queryOrders(
        parentId: Long?,
        ids: List<Long?>?,
        query: String?,
        isPremium: Boolean?,
        isActive: Boolean?,
        page: Int,
        size: Int,
        sort: String?
    ): PaginatedResponse<CategoryResponse>

    suspend fun searchOrders(
        ids: List<Long>?,
        parentId: Long?,
        page: Int,
        query: String?,
        size: Int,
        sort: String?
    ): PaginatedResponse<TemplateResponse>

    suspend fun saveOrder(id: Long): TemplateResponse
}
