/*
 * Groups the inputs for one preferences DataStore, namely its migrations, scope and file name. It
 * also holds a @Volatile instance slot, so a value written by one thread is visible to others, and
 * a lock object.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

class DataStoreHolder(
    val migrations: Context.() -> List<DataMigration<Preferences>>,
    val scope: CoroutineScope,
) {
    val fileName: String = "settings"

    @Volatile
    var dataStore: DataStore<Preferences>? = null
    val lock = Any()
}
