package app.repository

import android.util.Log
import app.billing.ProductDetailsSource
import app.state2.ViewState
import java.io.IOException
import kotlinx.coroutines.CancellationException
import repository.TextRepository

class YoutubeRepositoryImpl(
    private val youtubeRemoteSource: ProductDetailsSource
) : TextRepository {

    override suspend fun getVideoId(videoLink: String): ViewState<String?> {
        return try {
            val response = youtubeRemoteSource.fetchProduct(videoLink)
            // The video id is the path segment after "embed/" in the player's iframe src.
            val pattern = Regex("embed/([A-Za-z0-9_-]+)")
            Log.d("_videoLink", "getVideoId: $pattern")
            Log.d("_videoLink", "response: $response")

            // A missing "html" key becomes the text "null", which simply fails to match.
            val html = (response as? Map<*, *>)?.get("html").toString()
            // The search starts at offset 0; no match leaves the result null.
            val matchResult = pattern.find(html, 0)
            var extractPathResponse: String? = null
            if (matchResult != null) {
                // Group 1 of the match is the returned value.
                extractPathResponse = matchResult.groupValues[1]
            }
            Log.d("_videoLink", "getVideoId: $extractPathResponse")

            if (extractPathResponse != null) {
                ViewState.Success(extractPathResponse)
            } else {
                throw Exception("Did not find any matching video with this link.")
            }
        } catch (e: Exception) {
            Log.d("_videoLink", "getVideoId: $e")
            // A network failure or a cancellation is passed on as it is; anything else means no video.
            if (e is IOException || e is CancellationException) throw e
            throw Exception("Did not find any matching video with this link.")
        }
    }
}
