/*
 * Shows a titled preview dialog for a media URI, an ImageView for images or a VideoView for
 * videos, with a close button and a custom window background.
 */
package preview

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import android.widget.VideoView
import app.charu.photo_frame_collage_maker.R
import dialog.BaseDialog

class PreviewDialog(
    context: Context,
    uri: Uri,
    isVideo: Boolean
) : BaseDialog(context, 0) {

    init {
        params.title = "Preview"

        val view = if (!isVideo) {
            ImageView(context).also {
                it.adjustViewBounds = true
                it.setImageURI(uri)
            }
        } else {
            VideoView(context).also {
                it.setVideoURI(uri)
                // Playback starts only once the video is prepared, so it starts by itself.
                it.setOnPreparedListener { mp -> mp.start() }
            }
        }

        params.view = view

        addButton("CLOSE", CloseListener())

        // Skipped when the dialog has no window.
        dialog.window?.setBackgroundDrawableResource(R.color.mp_bg_color)
    }
}
