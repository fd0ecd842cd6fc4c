/*
 * Looks up the newest image in one media-store bucket and hands its content Uri to the callback on
 * the main thread. The query reads only the _ID column of rows whose bucket id matches, newest
 * first, and uses just the first row. If the bucket is empty or the cursor is null, the callback
 * is never called.
 */
package app.gallery

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadFirstImageUrl(folderId: Long, context: Context, callback: (Uri) -> Unit) {
    try {
        val projection = listOf(
            MediaStore.Images.Media._ID,
        ).toTypedArray()

        val selection = "${MediaStore.Images.Media.BUCKET_ID} = ?"
        val selectionArgs = arrayOf(folderId.toString())
        // Sorting by add date, descending, puts the most recent image on the first row.
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val cursor = context.contentResolver.query(
            queryUri,
            projection,
            selection,
            selectionArgs,
            sortOrder
        )

        cursor?.use { cursorTmp ->
            if (cursorTmp.moveToFirst()) {
                val idColumnIndex = cursorTmp.getColumnIndexOrThrow(MediaStore.Images.Media._ID)

                val id = cursorTmp.getLong(idColumnIndex)
                val uri = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id")

                withContext(Dispatchers.Main) {
                    callback.invoke(uri)
                }
            }
        }
    } catch (e: Exception) {
        // Any exception from the query or the callback is printed and swallowed, so the callback
        // simply does not run.
        e.printStackTrace()
    }
}
