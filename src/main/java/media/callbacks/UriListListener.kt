/*
 * Callback that receives a selected list of URIs in one call.
 */
package media.callbacks

import android.net.Uri

interface UriListListener {
    fun onUrisSelected(uriList: List<Uri>)
}
