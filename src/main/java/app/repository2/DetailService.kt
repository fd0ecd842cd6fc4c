/*
 * Declares one suspending paged FontResponse query. Category, premium flag, count and direction
 * are nullable, while page and size are required.
 */
package app.repository2

import app.response.PaginatedResponse
import catalog.FontResponse
import app.font.FontInfo

interface DetailService {
    suspend fun fetchDetails(
        variant: FontInfo.FontCategory?,
        isPremium: Boolean?,
        count: Int?,
        page: Int,
        size: Int,
        direction: String?
    ): PaginatedResponse<FontResponse>
}
