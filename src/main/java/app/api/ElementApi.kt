/*
 * Declares Retrofit suspend endpoints for the element catalogue: elements, a single template,
 * template lists, categories and fonts. Each list call is paged by page and page_size and returns
 * a PaginatedResponse. Nullable filters default to null, which Retrofit leaves out of the query
 * string.
 */
package app.api

import catalog.CategoryResponse
import catalog.ElementResponse
import catalog.FontResponse
import catalog.TemplateResponse
import app.response.PaginatedResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ElementApi {

    /**
     * A List query is sent as one categories parameter per entry. Null entries are dropped, and a
     * null list sends none.
     */
    @GET("element/v2/elements/")
    suspend fun fetchElements(
        @Query("categories") categories: List<Long?>? = null,
        @Query("categories__type") categoriesType: String? = null,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("ordering") ordering: String? = null,
        @Query("search_text") searchText: String? = null
    ): PaginatedResponse<ElementResponse>

    /**
     * Returns one TemplateResponse rather than a page, and the id is required.
     */
    @GET("element/v2/templates/item/")
    suspend fun fetchTemplate(
        @Query("id") id: Long
    ): TemplateResponse

    /**
     * Here id is a String, unlike the Long in fetchTemplate, and category takes a single id rather
     * than a list.
     */
    @GET("element/v2/templates/")
    suspend fun fetchTemplates(
        @Query("id") id: String? = null,
        @Query("category") category: Long? = null,
        @Query("page") page: Int,
        @Query("search_text") searchText: String? = null,
        @Query("page_size") pageSize: Int,
        @Query("ordering") ordering: String? = null
    ): PaginatedResponse<TemplateResponse>

    @GET("element/v2/categories/")
    suspend fun fetchCategories(
        @Query("parent") parent: Long? = null,
        @Query("ancestors") ancestors: List<Long?>? = null,
        @Query("type") type: String? = null,
        @Query("slug") slug: String? = null,
        @Query("leafs") leafs: Boolean? = null,
        @Query("parents") parents: Boolean? = null,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("ordering") ordering: String? = null
    ): PaginatedResponse<CategoryResponse>


    /**
     * category has no default, so every caller must pass it, null included. page and page_size are
     * always sent.
     */
    @GET("element/v2/fonts/")
    suspend fun fetchFonts(
        @Query("category") category: String?, // The filter value
        @Query("italic") italic: Boolean? = null,
        @Query("weight") weight: Int? = null,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("ordering") ordering: String? = null,
    ): PaginatedResponse<FontResponse>


}
