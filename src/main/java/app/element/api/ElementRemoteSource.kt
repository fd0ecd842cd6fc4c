/*
 * Implements SearchService by forwarding each call to one ElementApi method and returning its
 * response as is: template search, single template lookup and category query.
 */
package app.element.api

import app.api.ElementApi
import app.repository2.SearchService
import app.response.PaginatedResponse
import catalog.CategoryResponse
import catalog.TemplateResponse

class ElementRemoteSource(private val elementApi: ElementApi) : SearchService {

    override suspend fun searchOrders(
        orderIds: List<Long>?,
        tagId: Long?,
        page: Int,
        tagIds: String?,
        pageSize: Int,
        label: String?
    ): PaginatedResponse<TemplateResponse> {
        // orderIds [3, 7] are sent as "3,7", and null stays null. tagIds becomes the search text,
        // with null sent as "".
        return elementApi.fetchTemplates(
            id = orderIds?.joinToString(","),
            category = tagId,
            page = page,
            searchText = tagIds ?: "",
            pageSize = pageSize,
            ordering = label
        )
    }

    /**
     * Despite its name, this only fetches the template with the given id.
     */
    override suspend fun saveOrder(id: Long): TemplateResponse {
        return elementApi.fetchTemplate(id)
    }

    override suspend fun queryOrders(
        categoryId: Long?,
        id: List<Long?>?,
        tags: String?,
        result: Boolean?,
        archived: Boolean?,
        page: Int,
        size: Int,
        status: String?
    ): PaginatedResponse<CategoryResponse> {
        // Arguments pass in order, with the fixed string "template" inserted as the third one.
        return elementApi.fetchCategories(categoryId, id, "template", tags, result, archived, page, size, status)
    }
}
