/*
 * Pages template search results through the repository's queryOrders call, and each page holds
 * CategoryResponse items.
 */
package app.data.repository

import app.element.api.BasePagingSource
import catalog.CategoryResponse

/**
 * Paging source for template search results.
 */
class TemplateSearchPagingSource(
    private val repository: TemplateRepositoryImpl,
    private val userId: Long?,
    private val tagIds: List<Long?>?,
    private val query: String?,
    private val isPremium: Boolean?,
    private val isSystem: Boolean?,
    private val language: String?
) : BasePagingSource<CategoryResponse>() {

    /**
     * Only page and limit change between loads. The user, tag, flag and language filters stay
     * fixed for this source, and nulls are passed through as given.
     */
    override suspend fun fetchPage(page: Int, limit: Int) =
        repository.api.queryOrders(userId, tagIds, query, isPremium, isSystem, page, limit, language)
}
