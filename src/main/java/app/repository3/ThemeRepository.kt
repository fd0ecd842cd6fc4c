package app.repository3

import app.data.repository.MappedFontFlow
import app.font.FontInfo
import app.model.Result

interface ThemeRepository {

    /**
     * Fonts of one category; italic, weight and ordering may be null.
     */
    fun getFontsByPaging(
        font: FontInfo.FontCategory?,
        bold: Boolean?,
        category: Int?,
        query: String?,
    ): MappedFontFlow

    fun loadTags(): Result<List<String>>
}
