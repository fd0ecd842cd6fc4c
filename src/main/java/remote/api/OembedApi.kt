package remote.api

import oembed.OembedResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface OembedApi {
    /**
     * An absolute URL overrides the Retrofit base URL, so this request goes straight to YouTube.
     */
    @GET("https://www.youtube.com/oembed")
    suspend fun getYoutubeOembed(@Query("url") url: String): OembedResponse
}
