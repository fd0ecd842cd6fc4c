package results

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.velnonor.media_picker.ui.main.MediaPickerActivity

/**
 * Result of the system document picker. Mode 4 (the only one used) is MediaPickerActivity's
 * "default picker": a picked document's URI is kept readable, handed to the picker's callback, and
 * the picker closes. A cancelled pick leaves the picker open.
 */
class PickResultCallback(private val mode: Int, private val target: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as MediaPickerActivity
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) return
        activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        MediaPickerActivity.callback?.onUrisSelected(listOf(uri))
        activity.finish()
    }
}
