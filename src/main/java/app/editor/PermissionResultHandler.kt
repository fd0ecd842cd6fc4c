/*
 * Acts as the callback for a storage-permission request: on grant it renders the editor canvas to
 * a bitmap on the IO dispatcher and stores it in the shared Pictures/Thumbnail_maker folder, and
 * on denial it closes the progress sheet and explains why nothing was saved. Below Android Q the
 * file is written directly and announced by broadcast; from Q on it goes through a MediaStore
 * insert. Both branches end with a media scan and a toast on the main thread, and caught write
 * failures hide progress and show a toast before returning early.
 */
package app.editor

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import androidx.lifecycle.lifecycleScope
import app.charu.photo_frame_collage_maker.R
import app.ui2.ScanListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melbera.presentation.screen.editor.EditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PermissionResultHandler(
    private val activity: EditorActivity,
    private val size: Size,
    private val format: Bitmap.CompressFormat?
) : Function1<Boolean, Unit> {

    /**
     * p1 is the grant result; true takes the save path, false the explanation dialog.
     */
    override fun invoke(p1: Boolean) {
        if (p1) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // Rendered at the requested width only; size.height is not read here.
                val bitmap = activity.binding.canvasView.renderToBitmap(size.width)

                val timeStamp = SimpleDateFormat(
                    "yyyyMMddHHmmss",
                    Locale.getDefault()
                ).format(Date())

                // The extension is the enum constant's name with PNG as the fallback, so a null
                // format gives a name like ThumbnailMaker_<14-digit timestamp>.PNG.
                val name = "ThumbnailMaker_${timeStamp}.${format ?: Bitmap.CompressFormat.PNG}"

                // Assigned exactly once in each branch before the shared scan at the end; the
                // early returns leave it unset.
                val path: String

                // Save the file
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Pre-Q path: writes straight into the public external storage root, and the
                    // folder is created if missing, with the mkdirs result ignored.
                    val externalStorage = Environment.getExternalStorageDirectory().toString()

                    val storageDir = File(
                        "${externalStorage}/Pictures/Thumbnail_maker"
                    ).apply {
                        mkdirs()
                    }

                    val imageFile = File(storageDir, name)

                    try {
                        // Lossless PNG ignores quality 100, and a false return from compress
                        // becomes an IOException so it reaches the same failure handling as stream
                        // errors.
                        FileOutputStream(imageFile).use { outStream ->
                            if (!bitmap.compress(format ?: Bitmap.CompressFormat.PNG, 100, outStream)) throw IOException("compress failed")
                            outStream.flush()
                        }
                    } catch (e: Exception) {
                        // Any exception from opening, compressing or flushing ends the save here,
                        // and the UI calls switch to Main because this coroutine runs on IO.
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            activity.hideProgress()
                            activity.showToast("Failed to save thumbnail.")
                        }
                        return@launch
                    }

                    // Asks the media scanner to index the new file so it appears in gallery apps.
                    activity.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(imageFile)
                        )
                    )

                    path = "$externalStorage/Pictures/Thumbnail_maker/$name"
                } else {

                    // From Q on, the location is relative to the shared storage volume and is
                    // handed to MediaStore through RELATIVE_PATH instead of a File.
                    val imageLocation = Environment.DIRECTORY_PICTURES + "/Thumbnail_maker"

                    val contentValues = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, name)
                        // Any format other than PNG is labelled image/jpeg.
                        put(
                            MediaStore.Images.Media.MIME_TYPE,
                            if ((format ?: Bitmap.CompressFormat.PNG) == Bitmap.CompressFormat.PNG) "image/png" else "image/jpeg"
                        )
                        put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            imageLocation
                        )
                    }

                    val resolver = activity.contentResolver
                    // uri and success record how far the save got, so the cleanup below can tell a
                    // failed insert from a failed write.
                    var uri: Uri? = null
                    var success = false

                    try {
                        // The insert creates the gallery entry first; a null result becomes an
                        // IOException so the outer catch handles it.
                        uri = resolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        ) ?: throw IOException("MediaStore insert returned null")

                        // Write failures are caught separately so the entry that was already
                        // inserted can still be deleted below.
                        try {
                            (resolver.openOutputStream(uri) ?: throw IOException("Output stream unavailable")).use { stream ->
                                if (!bitmap.compress(format ?: Bitmap.CompressFormat.PNG, 100, stream)) throw IOException("compress failed")
                            }

                            // Notify media scanner
                            MediaScannerConnection.scanFile(
                                activity,
                                arrayOf(uri.path),
                                null,
                                ScanListener()
                            )

                            // Reached only after the stream has closed and the scan has been
                            // requested.
                            success = true
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    } catch (e: IOException) {
                        // The insert failed, so there is no entry to remove.
                        uri = null
                    }

                    if (!success && uri != null) {
                        // Writing failed, remove the incomplete entry
                        resolver.delete(uri, null, null)
                    }

                    // Covers both a failed insert and a failed write.
                    if (!success) {
                        withContext(Dispatchers.Main) {
                            activity.hideProgress()
                            activity.showToast("Failed to save thumbnail.")
                        }
                        return@launch
                    }

                    // A relative path such as Pictures/Thumbnail_maker/<name>, used for the final
                    // scan.
                    path = imageLocation + "/${name}"

                }

                // Runs for both branches once the image is stored, before the success toast.
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(path),
                    null,
                    ScanListener()
                )

                withContext(Dispatchers.Main) {
                    activity.hideProgress()
                    activity.showToast("Saved thumbnail to your Gallery..")
                }
            }
        } else {
            // When permission is denied, the progress sheet is dismissed if it is shown, and then
            // the explanation dialog is shown.
            if (activity.bottomSheetFragment?.isAdded == true) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
                // activity's state has been saved.
                activity.bottomSheetFragment?.dismissAllowingStateLoss()
            }

            // Has only an OK button with no action, because the dialog just informs.
            MaterialAlertDialogBuilder(activity)
                .setTitle("Permission error.")
                .setIcon(R.drawable.ic_warning)
                .setMessage("Without storage permission its not possible to save thumbnail in storage.")
                .setPositiveButton("OK", null)
                .show()
        }
    }
}
