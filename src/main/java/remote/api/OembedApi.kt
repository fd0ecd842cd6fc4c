package remote.api

import oembed.OembedResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface OembedApi {
    /**
     * An absolute URL overrides the Retrofit base URL, so this request goes straight to YouTube
     * (or to the address in the "oembed.url" setting).
     */
    @GET
    suspend fun getYoutubeOembed(
        @Url oembedUrl: String = System.getProperty("oembed.url", "https://www.youtube.com/oembed"),
        @Query("url") url: String
    ): OembedResponse
}
