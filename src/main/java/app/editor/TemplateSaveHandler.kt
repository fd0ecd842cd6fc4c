/*
 * Shows a progress dialog, then requests permissions; the result goes through
 * BooleanCallbackAdapter to PermissionResultHandler, which is given the canvas size and compress
 * format.
 */
package app.editor

import android.graphics.Bitmap
import android.util.Size
import com.melbera.presentation.screen.editor.EditorActivity
import dialogs.PermissionRequester

/**
 * Handles template saving process with permission checks.
 */
class TemplateSaveHandler(
    val activity: EditorActivity
) : (Size, Bitmap.CompressFormat) -> Unit {

    override fun invoke(canvasSize: Size, format: Bitmap.CompressFormat) {
        // Show progress message
        EditorActivity.showProgressDialog(activity, "Saving template. Please wait...")

        // Check permissions and save
        PermissionRequester.requestPermissions(
            activity,
            BooleanCallbackAdapter(
                PermissionResultHandler(activity, canvasSize, format)
            )
        )
    }
}
