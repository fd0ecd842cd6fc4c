package youtube

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The intent that plays the YouTube video [videoId]: the YouTube app when one is installed,
 * else the video's web page.
 */
fun createYoutubeIntent(context: Context, videoId: String): Intent {
    val app = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$videoId"))
    if (app.resolveActivity(context.packageManager) != null) return app
    return Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId"))
}
