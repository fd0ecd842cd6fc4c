/*
 * Base paging source that loads numbered pages, starting at 1, through the subclass's fetchPage on
 * the IO dispatcher. Neighbouring page keys come from whether the response has previous or next
 * links, and any exception becomes an error result.
 */
package app.element.api

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.response.PaginatedResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BasePagingSource<T : Any> : PagingSource<Int, T>() {

    abstract suspend fun fetchPage(page: Int, pageSize: Int): PaginatedResponse<T>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        return try {
            val response =
                withContext(Dispatchers.IO) { fetchPage(page, params.loadSize) }
            // A previous or next key exists only when the response has that link, so a null link
            // ends paging in that direction. Int.MIN_VALUE is the Paging library's "count
            // undefined" marker for the items before and after.
            LoadResult.Page(
                data = response.results,
                prevKey = if (response.previous != null) page - 1 else null,
                nextKey = if (response.next != null) page + 1 else null,
                itemsBefore = Int.MIN_VALUE,
                itemsAfter = Int.MIN_VALUE
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let {
            // Find closest page to anchorPosition
            state.closestPageToPosition(it)?.prevKey
        }
    }
}
