/*
 * Creates a fresh FontPagingSource with the same stored filters on each call, because a Pager
 * needs a new source after every invalidation.
 */
package app.data.repository

import app.font.FontInfo

class PagingSourceFactory(
    private val repository: TextRepositoryImpl,
    private val font: FontInfo.FontCategory?,
    private val bold: Boolean?,
    private val category: Int?,
    private val query: String?,
) : () -> FontPagingSource {
    override fun invoke(): FontPagingSource = FontPagingSource(
        repository, font, bold, category, query
    )
}
