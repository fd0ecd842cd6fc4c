package app.gallery

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore.Images.Media
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The device's image folders (MediaStore buckets), the one with the newest image first; called back on Main. */
suspend fun LocalFolderLoader(context: Context, callback: (MutableList<FolderData>) -> Unit) {
    val folders = ArrayList<FolderData>()
    queryImages(context, arrayOf(Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME), null, null) { row ->
        val id = row.getLong(0)
        if (folders.none { it.folderId == id }) folders.add(FolderData(id, row.getString(1) ?: ""))
    }
    withContext(Dispatchers.Main) { callback(folders) }
}

/** The images of the folder [folderId], newest first; called back on Main. */
suspend fun FolderImageUrlsLoader(folderId: Long, context: Context, callback: (List<Uri>) -> Unit) =
    loadImageUris(context, "${Media.BUCKET_ID} = ?", arrayOf(folderId.toString()), Int.MAX_VALUE, callback)

/** The [limit] newest images of all folders; called back on Main. */
suspend fun RecentImageUrlsLoader(context: Context, limit: Int, callback: (List<Uri>) -> Unit) =
    loadImageUris(context, null, null, limit, callback)

private suspend fun loadImageUris(context: Context, selection: String?, args: Array<String>?, limit: Int, callback: (List<Uri>) -> Unit) {
    val uris = ArrayList<Uri>()
    queryImages(context, arrayOf(Media._ID), selection, args) { row ->
        if (uris.size < limit) uris.add(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, row.getLong(0)))
    }
    withContext(Dispatchers.Main) { callback(uris) }
}

/** Each row of the images table that matches, newest first. A failed query reads as no rows, as in loadFirstImageUrl. */
private fun queryImages(context: Context, projection: Array<String>, selection: String?, args: Array<String>?, row: (Cursor) -> Unit) {
    try {
        context.contentResolver.query(Media.EXTERNAL_CONTENT_URI, projection, selection, args, "${Media.DATE_ADDED} DESC")
            ?.use { while (it.moveToNext()) row(it) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
