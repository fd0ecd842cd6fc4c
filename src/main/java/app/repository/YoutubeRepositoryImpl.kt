package app.repository

import android.util.Log
import app.billing.ProductDetailsSource
import app.state2.ViewState
import repository.TextRepository

class YoutubeRepositoryImpl(
    private val youtubeRemoteSource: ProductDetailsSource
) : TextRepository {

    override suspend fun getVideoId(videoLink: String): ViewState<String?> {
        return try {
            val response = youtubeRemoteSource.fetchProduct(videoLink)
            val pattern = gg.d()
            Log.d("_videoLink", "getVideoId: $pattern")
            Log.d("_videoLink", "response: $response")

            // A missing "html" key becomes the text "null", which simply fails to match.
            val html = response.a["html"].toString()
            val matcher = pattern.a.matcher(html)
            // The search starts at offset 0; no match leaves the result null.
            val matchResult = if (matcher.find(0)) gg.c_2(matcher, html) else null
            var extractPathResponse: String? = null
            if (matchResult != null) {
                // Group values are built lazily on first access
                if (matchResult.b == null) {
                    matchResult.b = gg.b_2(matchResult)
                }
                // Group 1 of the match is the returned value.
                extractPathResponse = matchResult.b!![1]
            }
            Log.d("_videoLink", "getVideoId: $extractPathResponse")

            if (extractPathResponse != null) {
                ViewState.Success(extractPathResponse)
            } else {
                throw Exception("Did not find any matching video with this link.")
            }
        } catch (e: Exception) {
            Log.d("_videoLink", "getVideoId: $e")
            throw Exception("Did not find any matching video with this link.")
        }
    }
}
