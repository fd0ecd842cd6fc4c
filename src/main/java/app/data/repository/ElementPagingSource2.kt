package app.data.repository

import app.element.api.BasePagingSource
import catalog.ElementResponse
import template.model.Category

/**
 * Paging source for element pages, with filter, query, and id parameters.
 */
class ElementPagingSource2(
    private val repository: SearchRepositoryImpl,
    private val ids: List<Long>,
    private val categoryFilter: Category.CategoryType?,
    private val query: String
) : BasePagingSource<ElementResponse>() {

    /**
     * Same load as ElementSearchPagingSource, except the last argument is always an empty string
     * rather than a caller value.
     */
    override suspend fun fetchPage(page: Int, limit: Int) =
        repository.api.queryItems(ids, categoryFilter, page, limit, query, "")
}
