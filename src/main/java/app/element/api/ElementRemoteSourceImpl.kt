/*
 * Implements ItemRepository by passing calls straight to the element API and a photo search API.
 * Parameter names are mapped to API parameters as written, and each category type is sent by its
 * value.
 */
package app.element.api

import android.util.Log
import app.api.ElementApi
import app.api.PhotoSearchApi
import catalog.CategoryResponse
import catalog.ElementResponse
import app.repository2.ItemRepository
import app.response.PaginatedResponse
import template.model.Category.CategoryType

class ElementRemoteSourceImpl(
    private val elementApi: ElementApi,
    private val unsplashApiService: PhotoSearchApi,
) : ItemRepository {

    override suspend fun searchItems(
        parent: Long?,
        withParent: List<Long>,
        isPublic: CategoryType?,
        minVersion: String?,
        withElementSpecs: Boolean?,
        deepChildren: Boolean?,
        page: Int,
        pageSize: Int,
        searchText: String?
    ): PaginatedResponse<CategoryResponse> {
        // The mapping is fixed: withParent becomes ancestors, minVersion becomes slug,
        // withElementSpecs becomes leafs, deepChildren becomes parents, and searchText becomes
        // ordering. A null isPublic sends a null type.
        return elementApi.fetchCategories(
            parent = parent,
            ancestors = withParent,
            type = isPublic?.value,
            slug = minVersion,
            leafs = withElementSpecs,
            parents = deepChildren,
            page = page,
            pageSize = pageSize,
            ordering = searchText
        )
    }

    override suspend fun queryItems(
        category: List<Long>,
        isPublic: CategoryType?,
        page: Int,
        pageSize: Int,
        minVersion: String?,
        searchText: String?,
    ): PaginatedResponse<ElementResponse> {
        Log.d("_searchedText", "getElements: $searchText")
        // Here minVersion becomes ordering, while searchText is passed as searchText.
        return elementApi.fetchElements(
            categories = category,
            categoriesType = isPublic?.value,
            page = page,
            pageSize = pageSize,
            ordering = minVersion,
            searchText = searchText
        )
    }

    /**
     * Photo search always asks for 20 results per page, the "high" content filter and a 720 × 1280
     * size, so only the query and the page vary.
     */
    override suspend fun fetchPage(
        query: String,
        page: Int
    ) = unsplashApiService.searchPhotos(
        clientId = "YOUR_UNSPLASH_ACCESS_KEY",
        query = query,
        page = page,
        perPage = 20,
        contentFilter = "high",
        width = 720,
        height = 1280
    )

    /**
     * The given location is passed to the photo API's download tracking together with the same
     * client id.
     */
    override suspend fun trackDownload(location: String) =
        unsplashApiService.trackDownload(location, clientId = "YOUR_UNSPLASH_ACCESS_KEY")

}
