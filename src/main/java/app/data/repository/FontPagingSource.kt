/*
 * Fetches font pages from the repository's remote detail service, passing the filters fixed at
 * construction plus the requested page number and page size on every fetch.
 */
package app.data.repository

import app.element.api.BasePagingSource
import app.font.FontInfo
import app.response.PaginatedResponse
import catalog.FontResponse

class FontPagingSource(
    private val repository: TextRepositoryImpl,
    private val font: FontInfo.FontCategory?,
    private val bold: Boolean?,
    private val category: Int?,
    private val query: String?,
) : BasePagingSource<FontResponse>() {
    override suspend fun fetchPage(page: Int, pageSize: Int): PaginatedResponse<FontResponse> {
        return repository.textRemoteSource.fetchDetails(
            font, bold, category, page, pageSize, query
        )
    }
}
