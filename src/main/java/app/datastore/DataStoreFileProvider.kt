/*
 * Builds the preferences file path under the app's files directory from the holder's name; with
 * "settings" the path is datastore/settings.preferences_pb.
 */
package app.datastore

import android.content.Context
import java.io.File

class DataStoreFileProvider(
    private val context: Context,
    private val holder: DataStoreHolder
) : () -> File {
    override fun invoke(): File {
        return File(
            context.applicationContext.filesDir,
            "datastore/" + holder.fileName + ".preferences_pb"
        )
    }
}
