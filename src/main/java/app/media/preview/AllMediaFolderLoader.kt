/*
 * Reads every row of contentUri, groups the rows into one FolderPack per distinct id, and posts
 * the folders, sorted by name, to recentItems. Rows for which toFolder returns null are skipped.
 */
package app.media.preview

import android.os.Build
import android.provider.MediaStore
import media.FolderPack

suspend fun MediaPickerViewModel.loadAllMediaFolders() {
    val mediaFolders = arrayListOf<FolderPack>()
    // The path column comes first, RELATIVE_PATH from Android Q on and DATA on older versions, and
    // the four other columns are appended after it.
    val listProjection = arrayListOf(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Files.FileColumns.RELATIVE_PATH else MediaStore.Files.FileColumns.DATA
    ).apply {
        arrayListOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        ).also { addAll(it) }
    }

    val listCursor = app.contentResolver.query(
        contentUri,
        listProjection.toTypedArray(),
        null,
        null,
        null
    )

    listCursor.use {
        if (it != null && it.moveToFirst()) {
            do {
                it.toFolder()?.also { folder ->
                    val found = mediaFolders.find { selected ->
                        selected.id == (folder.id)
                    }

                    // A row whose id was already seen only raises that folder's inTotal by one, so
                    // ids A, B, A give folders A and B with A raised once.
                    when (found) {
                        null -> Unit
                        else -> (found as FolderPack).inTotal++
                    }

                    when (found) {
                        null -> mediaFolders.add(folder)
                        else -> Unit
                    }
                }
            } while (it.moveToNext())
            it.close()
        }

        when (mediaFolders.size) {
            0, 1 -> Unit
            else -> mediaFolders.sortBy { folder -> folder.name }
        }

        mediaFolders.also { folders -> recentItems.postValue(folders) }
    }
}
