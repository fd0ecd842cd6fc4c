/*
 * Declares two suspending paged queries that return CategoryResponse and ElementResponse pages.
 * Both filter by an id list, an optional CategoryType, query and sort, and the first also filters
 * by parent, premium and active flags. Untyped page-by-query and download calls complete the set.
 */
package app.repository2

import app.response.PaginatedResponse
import catalog.CategoryResponse
import catalog.ElementResponse
import template.model.Category

interface ItemRepository {
    suspend fun searchItems(
        parentId: Long?,
        ids: List<Long>,
        type: Category.CategoryType?,
        query: String?,
        isPremium: Boolean?,
        isActive: Boolean?,
        page: Int,
        size: Int,
        sort: String?
    ): PaginatedResponse<CategoryResponse>

    suspend fun queryItems(
        ids: List<Long>,
        type: Category.CategoryType?,
        page: Int,
        size: Int,
        query: String?,
        sort: String?
    ): PaginatedResponse<ElementResponse>

    suspend fun fetchPage(
        query: String,
        page: Int
    ): Any?

    /** Calls a found photo's download link. */
    suspend fun trackDownload(location: String): Any?
}
