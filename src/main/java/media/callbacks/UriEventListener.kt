package media.callbacks

import android.net.Uri

interface UriEventListener {
    /**
     * Checks the Uri alone, with no position or click kind.
     */
    fun canHandle(uri: Uri): Boolean
    fun onUriEvent(uri: Uri, position: Int, isLongClick: Boolean)
}
