/*
 * Loads element pages through the repository's api and passes the fixed ids, filter, query and
 * category with every page request.
 */
package app.data.repository

import app.element.api.BasePagingSource
import catalog.ElementResponse
import template.model.Category

/**
 * Paging source that threads search query and category through element loads.
 */
class ElementSearchPagingSource(
    private val repository: SearchRepositoryImpl,
    private val ids: List<Long>,
    private val categoryFilter: Category.CategoryType?,
    private val query: String,
    private val category: String
) : BasePagingSource<ElementResponse>() {

    /**
     * Same call as ElementPagingSource2, except that category is passed as the last argument
     * instead of an empty string.
     */
    override suspend fun fetchPage(page: Int, limit: Int) =
        repository.api.queryItems(ids, categoryFilter, page, limit, query, category)
}
