/*
 * Declares the contract behind template search: stored history and recent queries, gradient color
 * suggestions, paged category and template streams built from filters, template detail fetches,
 * and Unsplash previews with download tracking. loadHistory returns a plain list, while the other
 * one-shot calls report failure through Result.
 */
package app.repository3

import androidx.paging.PagingData
import app.model.Result
import app.unsplash.UnsplashImage
import template.model.Category
import template.model.Element
import template.model.GradientColor
import kotlinx.coroutines.flow.Flow

interface SearchRepository {

    suspend fun loadHistory(): List<String>
    fun suggestions(): Result<List<GradientColor>>
    fun recentQueries(): Result<List<String>>

    fun buildSearchRequest(
        categoryId: Long?,
        collagePositionIds: List<Long>,
        categoryType: Category.CategoryType,
        query: String,
        isPremium: Boolean?,
        isFree: Boolean?,
        sortBy: String,
    ): Flow<PagingData<Category<Element>>>

    /**
     * All three filters default to null, so callers can ask for the template stream with no
     * arguments.
     */
    fun pagedTemplates(
        collagePositionIds: List<Long>? = null,
        categoryType: Category.CategoryType? = null,
        query: String? = null,
    ): Flow<PagingData<Element>>

    fun searchTemplates(
        collagePositionIds: List<Long>,
        categoryType: Category.CategoryType,
        query: String,
        sortBy: String,
    ): Flow<PagingData<Element>>

    suspend fun fetchDetail(template: Element): Result<Unit>
    /**
     * page selects which page of preview results for query is loaded.
     */
    suspend fun loadPreview(query: String, page: Int): Result<List<UnsplashImage>>

    /** Calls the download link of a photo that was used (UnsplashImage.links.download_location). */
    suspend fun trackDownload(location: String): Result<Unit>
}
