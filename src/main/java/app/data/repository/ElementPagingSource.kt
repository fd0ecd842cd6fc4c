/*
 * Supplies pages of element categories to BasePagingSource by forwarding each requested page
 * number and size, together with the fixed filters given at construction, to the repository's
 * elementRemoteSource.
 */
package app.data.repository

import api.PageResponse
import model.ElementCategory
import app.element.api.BasePagingSource
import response.ElementCategoryResponse

internal class ElementPagingSource(
    private val repository: ElementRepositoryImpl,
    private val parent: Long? = null,
    private val themes: List<Long>,
    private val type: ElementCategory.Type,
    private val description: String,
    private val isElementFree: Boolean? = null,
    private val isElementPremium: Boolean? = null,
    private val orderBy: String,
) : BasePagingSource<ElementCategoryResponse>() {

    /**
     * Filters cannot change after construction, so the Pager factories in ElementRepositoryImpl
     * build a new instance whenever a source is needed.
     */
    override suspend fun fetchPage(page: Int, size: Int): PageResponse<ElementCategoryResponse> {
        return repository.elementRemoteSource.getElementCategories(
            parent = parent,
            type = type,
            description = description,
            themes = themes,
            isElementFree = isElementFree,
            isElementPremium = isElementPremium,
            page = page,
            pageSize = size,
            orderBy = orderBy
        )
    }
}
