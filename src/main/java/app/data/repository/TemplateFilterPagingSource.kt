package app.data.repository

import app.element.api.BasePagingSource
import app.response.PaginatedResponse
import catalog.TemplateResponse

/**
 * Paging source for templates, restricted to [selectedIds] when [isFull] is true; an empty
 * selection then yields an empty page.
 */
class TemplateFilterPagingSource(
    private val isFull: Boolean?,
    private val selectedIds: List<Long>,
    private val repository: TemplateRepositoryImpl,
    private val category: Long?,
    private val query: String?
) : BasePagingSource<TemplateResponse>() {

    override suspend fun fetchPage(page: Int, limit: Int): PaginatedResponse<TemplateResponse> =
        if (isFull == true && selectedIds.isEmpty()) {
            // With isFull true and no ids, an empty page is returned and no request is made.
            PaginatedResponse()
        } else {
            // When isFull is null or false, null is sent in place of selectedIds, so the selection
            // is ignored.
            repository.api.searchOrders(
                if (isFull == true) selectedIds else null,
                category,
                page,
                query,
                limit,
                null
            )
        }
}
