/*
 * Retrofit calls for a photo search service. searchPhotos pages a query with the client id,
 * content filter and requested width and height, and trackDownload calls a URL taken from a
 * result.
 */
package app.api

import catalog.UnsplashResult
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PhotoSearchApi {
    /**
     * The leading slash resolves the path from the host root of the base URL, not from its path.
     */
    @GET("/search/photos")
    suspend fun searchPhotos(
        @Query("client_id") clientId: String,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("content_filter") contentFilter: String,
        @Query("w") width: Int,
        @Query("h") height: Int
    ): Response<UnsplashResult>

    /** Calls a photo's download link (its links.download_location), which counts the photo as used. */
    @GET
    suspend fun trackDownload(@Url location: String, @Query("client_id") clientId: String): Response<ResponseBody>
}
