/*
 * Loads one folder's media through a filtered query and hands the positioned cursor to
 * getMediaFileFrom, which builds the MediaData entries.
 */
package app.media.preview

import android.os.Build
import android.provider.MediaStore
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import media.MediaData

/**
 * Loads the files whose BUCKET_ID matches bucketId and posts them to mediaFiles in cursor order,
 * unsorted.
 */
suspend fun MediaPickerViewModel.loadFolderMedia(bucketId: String) {
    val mediaFiles = arrayListOf<MediaData>()
    val mediaType = MediaPickerActivity.mediaType

    val mediaListProjection = arrayListOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.TITLE,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DATE_MODIFIED,
    ).apply {
        // The projection depends on both mediaType and the SDK level, so the columns that
        // getMediaFileFrom can read vary with both.
        if (mediaType == 2)
            add(MediaStore.Files.FileColumns.DURATION)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            add(MediaStore.Files.FileColumns.DATA)
    }.toTypedArray()

    val folderCursor = app.contentResolver.query(
        contentUri,
        mediaListProjection,
        "${MediaStore.Files.FileColumns.BUCKET_ID} LIKE ?",
        arrayOf(bucketId),
        null,
    )

    // A null cursor or an empty result still posts, as an empty list.
    folderCursor.use { cursor ->
        if (cursor != null && cursor.moveToFirst()) {
            cursor.getMediaFileFrom(mediaFiles)
            cursor.close()
        }

        mediaFiles.also { this@loadFolderMedia.mediaFiles.postValue(it) }
    }
}
