/*
 * Serves the SearchRepository calls from two sources: api for remote pages and files, and
 * elementLocalSource for items and name lists on the device. The history and list calls go
 * straight to the local source. The paged calls wrap Pager flows, and buildSearchRequest maps each
 * CategoryResponse into a Category. The network calls turn their outcome into Result, sorting
 * exceptions into API or network failures.
 */
package app.data.repository

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.map
import app.element.api.BasePagingSource
import app.model.Failure
import app.model.Result
import app.paging.EMPTY_RESULT
import app.repository2.ItemRepository
import app.repository2.ListingRepository
import app.repository3.SearchRepository
import app.unsplash.UnsplashImage
import app.util.toDate
import app.util.toEventRecord
import catalog.CategoryResponse
import catalog.ElementResponse
import catalog.UnsplashResult
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import retrofit2.Response
import template.model.Category
import template.model.Element
import template.model.GradientColor
import template.model.Specification

/**
 * The element catalogue (stickers, backgrounds, video tutorials and their categories) from the
 * backend, the photo search, and the recent stickers and colour lists kept on the device.
 */
class SearchRepositoryImpl(
    val api: ItemRepository,
    private val elementLocalSource: ListingRepository,
) : SearchRepository {

    /**
     * History comes from the local source only.
     */
    override suspend fun loadHistory(): List<String> = elementLocalSource.fetchNames()

    override fun suggestions(): Result<List<GradientColor>> = elementLocalSource.observeItems()

    override fun recentQueries(): Result<List<String>> = elementLocalSource.observeNames()

    /**
     * Each page row becomes a Category. Its topItems are parsed from JSON with Gson and passed
     * through toEventRecord. An unknown type string falls back to CategoryType.UNKNOWN, and the
     * timestamps go through toDate().time.
     */
    override fun buildSearchRequest(
        categoryId: Long?,
        collagePositionIds: List<Long>,
        categoryType: Category.CategoryType,
        query: String,
        isPremium: Boolean?,
        isFree: Boolean?,
        sortBy: String,
    ): Flow<PagingData<Category<Element>>> = Pager(EMPTY_RESULT) {
        // Pager calls this factory whenever it needs a fresh source, and every filter is passed to
        // api.searchItems unchanged.
        object : BasePagingSource<CategoryResponse>() {
            override suspend fun fetchPage(page: Int, pageSize: Int) = api.searchItems(
                categoryId, collagePositionIds, categoryType, query, isPremium, isFree, page, pageSize, sortBy
            )
        }
    }.flow.map { pagingData ->
        pagingData.map { response ->
            Category(
                id = response.id,
                title = response.title,
                parentId = response.parentId,
                ancestorIds = response.ancestorIds,
                specs = response.specs?.let { Specification(it.width, it.height, it.maintainRatio) },
                topItems = response.topItems.map {
                    // A new Gson is built for each top item of each category.
                    Gson().fromJson(it, ElementResponse::class.java).toEventRecord()
                },
                type = Category.CategoryType.values().firstOrNull { it.value == response.type }
                    ?: Category.CategoryType.UNKNOWN,
                createdAt = response.createdAt.toDate().time,
                modifiedAt = response.modifiedAt.toDate().time
            )
        }
    }

    /**
     * A null position list becomes empty and a null query becomes an empty string. A null category
     * type is passed on as null.
     */
    override fun pagedTemplates(
        collagePositionIds: List<Long>?,
        categoryType: Category.CategoryType?,
        query: String?,
    ) = ElementPagingFlow2(
        Pager(
            EMPTY_RESULT,
            pagingSourceFactory = ElementPagingSourceFactory(this, collagePositionIds.orEmpty(), categoryType, query.orEmpty())
        ).flow
    )

    /**
     * Unlike pagedTemplates, this takes non-null arguments and passes them to its factory as they
     * are.
     */
    override fun searchTemplates(
        collagePositionIds: List<Long>,
        categoryType: Category.CategoryType,
        query: String,
        sortBy: String,
    ) = ElementPagingFlow2(
        // The search text travels last (search_text) and the sort order before it (ordering).
        Pager(
            EMPTY_RESULT,
            pagingSourceFactory = ElementSearchPagingSourceFactory(this, collagePositionIds, categoryType, sortBy, query)
        ).flow
    )

    /**
     * Stores the element locally. Any exception from the store becomes a CacheFailure.
     */
    override suspend fun fetchDetail(template: Element): Result<Unit> = try {
        elementLocalSource.saveItem(template)
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Error(Failure.CacheFailure(e))
    }

    override suspend fun loadPreview(query: String, page: Int): Result<List<UnsplashImage>> = try {
        @Suppress("UNCHECKED_CAST")
        val response = api.fetchPage(query, page) as Response<UnsplashResult>
        // A missing body is turned into HttpException, so it is reported as an ApiFailure with the
        // status code.
        val body = response.body() ?: throw HttpException(response)
        Result.Success(body.result.map { it.toUnsplashImage() })
    } catch (e: HttpException) {
        // The error body, if any, is read here as text into the failure.
        Result.Error(Failure.ApiFailure(e.code(), e.response()?.errorBody()?.string(), e))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it reaches the coroutine. This must come before the general
        // catch, or the cancellation would be reported as a NetworkFailure.
        throw e
    } catch (e: Exception) {
        // Any other Exception, such as an I/O error, becomes a NetworkFailure carrying its
        // message.
        Result.Error(Failure.NetworkFailure(e.message, e))
    }

    /**
     * The body must be Closeable. A null body or any other type throws HttpException, and the body
     * is closed straight away, so only success or failure is kept.
     */
    override suspend fun trackDownload(location: String): Result<Unit> = try {
        val response = api.trackDownload(location) as Response<*>
        (response.body() as? java.io.Closeable ?: throw HttpException(response)).close()
        Result.Success(Unit)
    } catch (e: HttpException) {
        // Status errors keep their code and error body text, as in loadPreview.
        Result.Error(Failure.ApiFailure(e.code(), e.response()?.errorBody()?.string(), e))
    } catch (e: Exception) {
        // Any other Exception becomes a NetworkFailure.
        Result.Error(Failure.NetworkFailure(e.message, e))
    }
}
