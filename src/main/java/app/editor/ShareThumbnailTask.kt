/*
 * Renders the canvas at exportSize to a PNG in the app cache and shares it through a FileProvider
 * content URI in a chooser. start launches invokeSuspend on the IO dispatcher inside the
 * activity's lifecycleScope, so the work is cancelled with that scope. invokeSuspend does the
 * rendering, writing and intent building in one pass.
 */
package app.editor

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import com.melbera.presentation.screen.editor.EditorActivity
import java.io.File

/**
 * Background task for sharing canvas as thumbnail image.
 */
class ShareThumbnailTask(val activity: EditorActivity) {

    /** Runs the task on the IO dispatcher, for as long as the activity lives. */
    fun start() {
        activity.lifecycleScope.launch(Dispatchers.IO) { invokeSuspend() }
    }

    fun invokeSuspend() {
        // The canvas is written as cache/Pictures/<millis>.png, whose path builds the sharing URI.
        val bitmap = activity.binding.canvasView.renderToBitmap(activity.exportSize)
        // mkdirs makes sure the Pictures folder exists before the file is opened. The file name is
        // the current millisecond time, so two shares within the same millisecond would reuse a
        // name. PNG is lossless, so the quality value 100 does not change the output.
        val imageUri = File(File(activity.cacheDir, "Pictures").apply { mkdirs() }, "${System.currentTimeMillis()}.png")
            .also { file -> FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            .path
        val packageName = activity.packageName
        val isExternalPackage = packageName != activity.packageName
        if (isExternalPackage && activity.packageManager.getLaunchIntentForPackage(packageName) == null) {
            Toast.makeText(activity, "Please first install the app", Toast.LENGTH_SHORT).show()
            activity.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        buildString {
                            append("https://play.google.com/store/apps/details?id=")
                            append(packageName)
                        }
                    )
                )
            )
            return
        }
        // FileProvider only accepts this authority if a provider with the same authority is
        // declared for the app.
        val authority = "${activity.packageName}.fileprovider"
        val file = File(imageUri)
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths. It sits outside the try, so that exception is not caught below.
        val imageUriWrapper = FileProvider.getUriForFile(activity, authority, file)
        try {
            Intent("android.intent.action.SEND").apply {
                if (packageName != activity.packageName) {
                    setPackage(packageName)
                }
                type = "image/png"
                // The content URI is attached as the shared stream, typed as image/png.
                putExtra("android.intent.extra.STREAM", imageUriWrapper)
                activity.startActivity(Intent.createChooser(this, "Share Image to"))
            }
        } catch (e9: Exception) {
            // Any failure to start the chooser is only printed; the user gets no message.
            e9.printStackTrace()
        }
    }
}
