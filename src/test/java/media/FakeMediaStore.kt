package media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * Test helper: the "media" provider that Robolectric lacks, one SQLite table per collection
 * (content://media/external/images/media → "images"), so the picker's real queries
 * (projection, LIKE selections, order) run against inserted rows; each row's picture is a file in the cache.
 */
class FakeMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        for (table in listOf("images", "video")) db.execSQL(
            "CREATE TABLE $table (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, bucket_id TEXT, " +
                "bucket_display_name TEXT, relative_path TEXT, date_added INTEGER, date_modified INTEGER, _size INTEGER, duration INTEGER, " +
                "_data TEXT, mime_type TEXT)"
        )
        return true
    }

    private fun table(uri: Uri) = uri.pathSegments[1]

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
        db.query(table(uri), projection, selection, args, null, null, order)

    fun file(uri: Uri) = File(context!!.cacheDir, uri.pathSegments.joinToString("-"))

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
