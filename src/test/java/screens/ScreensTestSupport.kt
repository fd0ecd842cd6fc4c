package screens

import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.model.Result
import app.repository3.TemplateApi
import design.model.Template
import draft.Draft
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import template.model.Category

/** Runs the main looper until [done] holds (background work posts back to it). */
fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
}

/** Every item [data] pages out, read the way a list on screen reads it (page by page). */
fun <T : Any> PagingData<T>.loadAll(): List<T> {
    val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }, object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }, Dispatchers.Main, Dispatchers.Main)
    val job = CoroutineScope(Dispatchers.Main).launch { differ.submitData(this@loadAll) }
    var stable = 0
    var last = -1
    val end = System.currentTimeMillis() + 3000
    while (stable < 10 && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
        val count = differ.itemCount
        if (count > 0) differ.getItem(count - 1)
        if (count == last) stable++ else stable = 0
        last = count
    }
    job.cancel()
    return differ.snapshot().items
}

fun template(id: Long, category: Long, vararg tags: String, premium: Boolean = false) =
    Template(id, category, tags.toList(), null, premium, "https://img.example/$id.png", 0, 1, 0, 0L, 0L)

/** Pages of [items], two at a time, as the backend serves them. */
/** How many times a first page was asked for. */
var firstPageLoads = 0

fun <T : Any> pagesOf(items: List<T>): Flow<PagingData<T>> = pagesOf({ items })

/** Pages of what [items] holds when each page is asked for; [offline] makes the asking fail. */
fun <T : Any> pagesOf(items: () -> List<T>, offline: () -> Boolean = { false }): Flow<PagingData<T>> =
    Pager(PagingConfig(pageSize = 2, prefetchDistance = 1, initialLoadSize = 2, enablePlaceholders = false)) {
        object : PagingSource<Int, T>() {
            override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
                if (offline()) return LoadResult.Error(java.io.IOException("offline"))
                val page = params.key ?: 0
                if (params.key == null) firstPageLoads++
                val all = items()
                val slice = all.drop(page * 2).take(2)
                return LoadResult.Page(slice, null, if ((page + 1) * 2 < all.size) page + 1 else null)
            }
        }
    }.flow

/**
 * The template repository over an in-memory catalogue: what the backend would answer for a
 * category, a search text or a list of ids, and the favourites the app keeps.
 */
class FakeTemplateApi(private val catalogue: List<Template>) : TemplateApi {
    val favorites = mutableSetOf<Long>()
    var offline = false
    val drafts = mutableListOf<Draft>()

    private fun marked(t: Template) = t.copy().also { it.isFavorite = t.id in favorites }

    override fun findCached(categoryId: Long?, query: String?): Flow<PagingData<Template>> =
        pagesOf(catalogue.filter { (categoryId == null || it.categoryId == categoryId) && (query == null || it.tags.any { tag -> tag.contains(query) }) }.map(::marked))

    override suspend fun queryPaged(categoryId: Long?, query: String?, isPreview: Boolean?): Flow<PagingData<Template>> =
        pagesOf(catalogue.filter { it.id in favorites }.map(::marked))

    override suspend fun pagedQuery(categoryId: Long?, collagePositionIds: List<Long?>?, query: String?, isPreview: Boolean?, premiumOnly: Boolean?, order: String?): Flow<PagingData<Category<Template>>> =
        pagesOf({ catalogue.groupBy { it.categoryId!! }.map { (id, items) ->
            Category(id, "Category $id", null, emptyList(), null, items.take(3), Category.CategoryType.TEMPLATE, 0L, 0L)
        } }, { offline })

    override suspend fun updateRemote(item: Template): Result<Unit> {
        item.isFavorite = !item.isFavorite
        if (item.isFavorite) favorites += item.id else favorites -= item.id
        return Result.Success(Unit)
    }

    override suspend fun loadNames(): List<String> = emptyList()
    override suspend fun fetchAll(): Long = 0
    override suspend fun loadAt(index: Int) { drafts.removeAt(index) }
    override suspend fun loadItem(id: Long): Result<Template> = Result.Success(catalogue.first { it.id == id })
    override suspend fun loadKeys(): Result<List<Draft>> = Result.Success(drafts.toList())
    override suspend fun insertItem(prefs: Draft, type: Int): Result<Long> = Result.Success(0)
    override suspend fun updateItem(item: Template): Result<Unit> = Result.Success(Unit)
    override fun snapshot(): ArrayList<String> = arrayListOf()
}

fun video(id: Long) = template.model.Element(id, "Video $id", emptyList(), listOf("howto"), 0,
    "https://www.youtube.com/watch?v=vid$id", false, null, 0, 0, 0L, 0L)

/** The element catalogue, which holds five tutorial videos. */
open class VideoCatalogue : app.repository3.SearchRepository {
    var askedType: Category.CategoryType? = null
    var videos = 5
    override fun pagedTemplates(collagePositionIds: List<Long>?, categoryType: Category.CategoryType?, query: String?): Flow<PagingData<template.model.Element>> {
        askedType = categoryType
        return pagesOf({ (0L until videos).map(::video) })
    }
    override suspend fun loadHistory(): List<String> = emptyList()
    override fun suggestions(): Result<List<template.model.GradientColor>> = Result.Success(emptyList())
    override fun recentQueries(): Result<List<String>> = Result.Success(emptyList())
    override fun buildSearchRequest(categoryId: Long?, collagePositionIds: List<Long>, categoryType: Category.CategoryType, query: String, isPremium: Boolean?, isFree: Boolean?, sortBy: String) = throw UnsupportedOperationException()
    override fun searchTemplates(collagePositionIds: List<Long>, categoryType: Category.CategoryType, query: String, sortBy: String) = throw UnsupportedOperationException()
    override suspend fun fetchDetail(template: template.model.Element): Result<Unit> = Result.Success(Unit)
    override suspend fun loadPreview(query: String, page: Int): Result<List<app.unsplash.UnsplashImage>> = Result.Success(emptyList())
    override suspend fun trackDownload(location: String): Result<Unit> = throw UnsupportedOperationException()
}

/** Home's remote-config use case over the app's config kept in [prefs] (nothing fetched here). */
fun homeConfig(prefs: android.content.SharedPreferences) = usecase.RepositoryUseCase(
    app.data.repository.CoreRepositoryImpl(app.template.local.ConfigLocalSource("1", prefs),
        object : app.repository2.LocalItemSource { override suspend fun loadLocalItems() = null }))
