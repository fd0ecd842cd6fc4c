/*
 * Callback that asks whether a URI is marked and reports toggles with a position.
 */
package media.callbacks

import android.net.Uri

interface UriEventListener {
    fun isMarked(uri: Uri): Boolean
    fun onItemToggled(uri: Uri, pos: Int, remove: Boolean)
}
