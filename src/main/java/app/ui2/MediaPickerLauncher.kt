/*
 * Opens MediaPickerActivity after configuring it through static fields with media type 1, a 1:1
 * aspect ratio and a listener that forwards the picked URI.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Size
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import media.callbacks.UriListListener

object MediaPickerLauncher {

    fun launchMediaPicker(context: Context, onPicked: (Uri) -> Unit) {
        MediaPickerActivity.mediaType = 1
        MediaPickerActivity.aspectRatio = Size(1, 1)
        MediaPickerActivity.callback =
            object : UriListListener {
                // Only the first selected URI reaches onPicked, and any others are dropped.
                override fun onUrisSelected(uriList: List<Uri>) = onPicked(uriList[0])
            }
        // The settings are static, so each later launch overwrites them.
        context.startActivity(Intent(context, MediaPickerActivity::class.java))
    }
}
