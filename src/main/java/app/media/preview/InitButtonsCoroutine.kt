/*
 * Adds each media item's URI to the activity's selection unless it is already there, then
 * refreshes both adapters, the counters and the waiting dialog.
 */
package app.media.preview

import com.velnonor.media_picker.ui.main.MediaPickerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initButtonsCoroutine(activity: MediaPickerActivity) {
    for (item in activity.mediaItems) {
        if (activity.selectedUris.contains(item.uri).not()) {
            activity.selectedUris.add(item.uri)
        }
    }
    // These calls touch views, so they must run on the main dispatcher.
    withContext(Dispatchers.Main) {
        activity.frameAdapter.notifyDataSetChanged()
        activity.markedAdapter.itemCount = activity.selectedUris.size
        activity.markedAdapter.notifyDataSetChanged()
        activity.updateCounters()
        activity.waitingDialog.dismiss()
    }
}
