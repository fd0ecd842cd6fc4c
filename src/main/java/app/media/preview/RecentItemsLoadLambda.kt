/*
 * Loads the newest media: it queries contentUri sorted by DATE_MODIFIED descending, turns rows
 * into MediaData with the view model's toMediaItem until recentItemsLimit items are held, then
 * posts them to mediaFiles. The projection adds the columns toMediaItem needs for the media type
 * and release. A null cursor or empty result posts an empty list.
 */
package app.media.preview

import android.os.Build
import android.provider.MediaStore
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import media.MediaData
import kotlin.math.max

class RecentItemsLoadLambda(private val outer: MediaPickerViewModel, private val recentItemsLimit:Int) {

    suspend operator fun invoke() {
        val mediaList = ArrayList<MediaData>()

        val projection = arrayListOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED,
        ).apply {
            if (MediaPickerActivity.mediaType == 2) add(MediaStore.Video.Media.DURATION)

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                add(MediaStore.MediaColumns.DATA)
            }

        }
        val cursor = outer.app.contentResolver.query(
            outer.contentUri,
            projection.toTypedArray(),
            null,
            null,
            MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
        )
        cursor?.use {
            if (!it.moveToFirst()) return@use
            do {
                with(outer) { it.toMediaItem() }?.also { item -> mediaList.add(item) }
            } while (it.moveToNext() && mediaList.size < this.recentItemsLimit)
            it.close()
        }

        // With a limit of 0 one item is still added, then dropped: 1 - 0 = 1.
        outer.mediaFiles.postValue(mediaList.drop(max(mediaList.size - this.recentItemsLimit, 0)))
    }
}
