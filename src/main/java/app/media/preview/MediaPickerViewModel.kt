/*
 * Turns MediaStore cursor rows into folder and media entries for a picker, choosing videos or
 * images by MediaPickerActivity.mediaType. The Cursor functions are member extensions, so callers
 * such as RecentItemsLoadLambda run them inside with(viewModel), and toMediaItem builds Uris from
 * this view model's contentUri. A row that cannot be read is reported to CrashReporter and becomes
 * null, so one bad row is skipped rather than ending a scan. RecentItemsLoadLambda publishes its
 * results through mediaFiles.
 */
package app.media.preview

import android.annotation.SuppressLint
import android.app.Application
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import crash.CrashReporter
import media.FolderPack
import media.MediaData
import java.io.File

@SuppressLint("InlinedApi")
class MediaPickerViewModel(application: Application) : AndroidViewModel(application) {

    val app: Application = application

    /**
     * Read once, when the view model is built, so a later change to mediaType does not switch the
     * collection queried; 2 selects videos, any other value images.
     */
    val contentUri = if (MediaPickerActivity.mediaType == 2) {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    } else {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    val recentItems = MutableLiveData<ArrayList<FolderPack>>()
    val mediaFiles = MutableLiveData<List<MediaData>>()


    /**
     * Returns one row as a FolderPack with a count of 1; a missing display name keeps "Storage",
     * but failing to read any other column reports the error and returns null.
     */
    internal fun Cursor.toFolder(): FolderPack? {
        var folderName = "Storage"
        try {
            folderName = r(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
        } catch (e: Exception) {
            // keep the default folder name
        }

        return try {
            val bucketId = r(MediaStore.MediaColumns.BUCKET_ID)

            // Android Q and later read RELATIVE_PATH; older releases derive the folder from the
            // DATA file path.
            val relativePath: String =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    r(MediaStore.MediaColumns.RELATIVE_PATH)
                } else {
                    val path = r(MediaStore.MediaColumns.DATA)
                    try {
                        // The folder part of the file's path: "/a/b/c.jpg" gives "/a/b". With no
                        // slash it keeps the whole path.
                        path.substringBeforeLast('/')
                    } catch (e: Exception) {
                        "Storage"
                    }
                }

            // MediaStore gives DATE_MODIFIED in seconds since the epoch.
            val dateModified: Long = q(MediaStore.MediaColumns.DATE_MODIFIED)

            FolderPack(
                folderName,
                bucketId,
                relativePath,
                dateModified,
                1
            )
        } catch (e: Exception) {
            CrashReporter.getInstance().report(e)
            null
        }
    }

    /**
     * The cursor's projection must hold DATA below Q and DURATION for videos, as
     * RecentItemsLoadLambda's does; otherwise the read throws and the row becomes null.
     */
    internal suspend fun Cursor.toMediaItem(): MediaData? {
        return try {
            // Below Q the Uri is built from the file path; from Q on it is contentUri with the
            // row's _ID appended, so _ID 42 gives contentUri followed by /42.
            val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Uri.fromFile(File(r(MediaStore.MediaColumns.DATA)))
            } else {
                Uri.withAppendedPath(
                    contentUri,
                    r(MediaStore.MediaColumns._ID)
                )
            }
            val name = r(MediaStore.MediaColumns.TITLE)
            val date = q(MediaStore.MediaColumns.DATE_MODIFIED)
            val size = q(MediaStore.MediaColumns.SIZE)
            // Only videos read a duration; for images it stays null.
            val duration =
                if (MediaPickerActivity.mediaType == 2) q(MediaStore.Video.Media.DURATION) else null

            MediaData(
                uri = uri,
                title = name,
                lastModified = date,
                byteSize = size,
                duration = duration,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.getInstance().report(e)
            null
        }
    }


    /**
     * Scans from the current row to the end, so the caller must first move to a valid row; rows
     * that fail are skipped, and an item equal to one already in list is not added again.
     */
    internal suspend fun Cursor.getMediaFileFrom(
        list: ArrayList<MediaData>,
    ) {
        do {
            this.toMediaItem()?.also {
                if (it !in list) list.add(it)
            }
        } while (this.moveToNext())
    }


}

// Column readers by name (moved here from androidx/activity/n.kt, whose companion held them).
fun Cursor.q(columnName: String): Long {
    // getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the cursor's
    // projection.
    return this.getLong(this.getColumnIndexOrThrow(columnName))
}

/**
 * Same lookup as q, reading the column as a String.
 */
fun Cursor.r(columnName: String): String {
    return this.getString(this.getColumnIndexOrThrow(columnName))
}
