package app.repository3

import app.data.repository.ElementCategoryPagingFlow
import app.font.FontInfo
import app.model.Result

interface ThemeRepository {

    /**
     * Category, isFree and pageSize may all be null; only query is required.
     */
    fun buildRequest(
        category: FontInfo.FontCategory?,
        isFree: Boolean?,
        pageSize: Int?,
        query: String,
    ): ElementCategoryPagingFlow

    fun loadTags(): Result<List<String>>
}
