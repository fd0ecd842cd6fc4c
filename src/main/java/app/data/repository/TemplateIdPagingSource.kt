package app.data.repository

import app.element.api.BasePagingSource
import catalog.TemplateResponse

/**
 * Paging source for templates matching a specific [template] identifier with optional keyword filter.
 */
class TemplateIdPagingSource(
    private val repository: TemplateRepositoryImpl,
    private val template: Long?,
    private val query: String?
) : BasePagingSource<TemplateResponse>() {

    /**
     * Unlike TemplateFilterPagingSource, query goes fourth and limit fifth, with the first and
     * last arguments null.
     */
    override suspend fun fetchPage(page: Int, limit: Int) =
        repository.api.searchOrders(null, template, page, query, limit, null)
}
