/*
 * Watches the search field and, after each edit, queries contentUri for files whose title contains
 * the typed text. It posts the results to the view model's mediaFiles, newest first. Each watcher
 * keeps its own searchJob, so a new edit cancels only the earlier search started by the same
 * instance.
 */
package app.media.preview

import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import media.MediaData

class SearchTextWatcher(
    val activity: MediaPickerActivity
) : TextWatcher {
    private var searchJob: Job? = null

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    override fun afterTextChanged(p0: Editable?) {
        // Every edit starts its own query on IO and cancels the previous one, so only the latest posts its results.
        p0?.toString()?.also { keyword ->
            activity.viewModel.run {
                searchJob?.cancel()
                // The job runs in viewModelScope, so it is also cancelled when the view model is
                // cleared.
                searchJob = viewModelScope.launch(Dispatchers.IO) {
                    val mediaFiles = arrayListOf<MediaData>()
                    val mediaProjection = arrayListOf(
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.TITLE,
                        MediaStore.Files.FileColumns.SIZE,
                        MediaStore.Files.FileColumns.DATE_MODIFIED,
                    ).apply {
                        if (MediaPickerActivity.mediaType == 2)
                            add(MediaStore.Files.FileColumns.DURATION)
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                            add(MediaStore.Files.FileColumns.DATA)
                    }.toTypedArray()

                    // The keyword is wrapped in %, so an empty field matches every row with a
                    // non-null title, and any % or _ the user types acts as a wildcard.
                    val mediaCursor = app.contentResolver.query(
                        contentUri,
                        mediaProjection,
                        "${MediaStore.Files.FileColumns.TITLE} LIKE ?",
                        arrayOf("%$keyword%"),
                        null,
                    )
                    mediaCursor.use { cursor ->
                        if (cursor != null && cursor.moveToFirst()) {
                            cursor.getMediaFileFrom(mediaFiles)
                            cursor.close()
                            // Sorting happens only when rows were read, with the most recently
                            // modified first.
                            mediaFiles.sortByDescending { it.lastModified }
                        }

                        // The blocking query does not stop when the job is cancelled, so this
                        // check throws before posting if a newer edit arrived meanwhile.
                        ensureActive()
                        mediaFiles.also { this@run.mediaFiles.postValue(it) }
                    }
                }
            }
        }
    }
}
