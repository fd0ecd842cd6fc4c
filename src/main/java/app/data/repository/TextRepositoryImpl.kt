/*
 * Serves fonts as a paged, mapped flow and reads category tags from a local store.
 */
package app.data.repository

import androidx.paging.Pager
import app.paging.EMPTY_RESULT
import app.font.FontInfo
import app.model.Failure
import app.model.Result
import app.repository2.CategoryStore
import app.repository2.DetailService
import app.repository3.ThemeRepository

class TextRepositoryImpl(
    val textRemoteSource: DetailService,
    val textLocalSource: CategoryStore,
) : ThemeRepository {
    /**
     * Each call builds a new Pager whose source factory captures the filters, and the null initial
     * key lets the paging source pick the first page.
     */
    override fun getFontsByPaging(
        font: FontInfo.FontCategory?,
        bold: Boolean?,
        category: Int?,
        query: String?
    ): MappedFontFlow = MappedFontFlow(
        Pager(
            config = EMPTY_RESULT,
            initialKey = null,
            pagingSourceFactory = PagingSourceFactory(this, font, bold, category, query)
        ).flow
    )

    /**
     * Any exception thrown by the local store becomes a CacheFailure, while the store's own Result
     * is returned as is.
     */
    override fun loadTags(): Result<List<String>> = try {
        textLocalSource.observeCategories()
    } catch (e: Exception) {
        Result.Error(Failure.CacheFailure(e))
    }
}
