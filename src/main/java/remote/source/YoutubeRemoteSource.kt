/*
 * Fetches oEmbed data for a URL through OembedApi and returns the response untyped, as Any?.
 */
package remote.source

import app.billing.ProductDetailsSource
import remote.api.OembedApi

class YoutubeRemoteSource(
    private val youtubeApi: OembedApi,
) : ProductDetailsSource {

    override suspend fun fetchProduct(itemUrl: String): Any? {
        val info = youtubeApi.getYoutubeOembed(url = itemUrl)
        return info
    }

}
