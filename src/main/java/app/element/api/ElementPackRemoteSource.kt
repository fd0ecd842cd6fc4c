/*
 * Adapts DetailService.fetchDetails to ElementApi.fetchFonts and returns its paginated font
 * response unchanged.
 */
package app.element.api

import app.api.ElementApi
import app.font.FontInfo
import app.repository2.DetailService
import app.response.PaginatedResponse
import catalog.FontResponse

class ElementPackRemoteSource(private val elementApi: ElementApi) : DetailService {

    override suspend fun fetchDetails(
        orderId: FontInfo.FontCategory?,
        category: Boolean?,
        authorId: Int?,
        sort: Int,
        pageSize: Int,
        filter: String?
    ): PaginatedResponse<FontResponse> {
        // Arguments are renamed: orderId's label becomes category (null if orderId is null),
        // category becomes italic, authorId becomes weight, sort becomes page, and filter becomes
        // ordering.
        return elementApi.fetchFonts(
            category = orderId?.label,
            italic = category,
            weight = authorId,
            page = sort,
            pageSize = pageSize,
            ordering = filter
        )
    }
}
