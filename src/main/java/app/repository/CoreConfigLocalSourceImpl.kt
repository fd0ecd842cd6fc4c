/*
 * Writes each remote config entry into SharedPreferences as a string under its own key, and logs
 * each one.
 */
package app.repository

import android.content.SharedPreferences
import android.util.Log
import app.auth.CoreLocalSource
import app.model.RemoteConfig
import java.util.ArrayList

class CoreConfigLocalSourceImpl(private val sharedPreferences: SharedPreferences) : CoreLocalSource {

    override fun saveCoreConfig(configs: List<RemoteConfig>) {
        configs.forEach {
            Log.d("_testConfig", "saveCoreConfig: $it")
            // Each entry is applied separately. If a key repeats, the later entry's value wins,
            // and an empty list writes nothing.
            sharedPreferences.edit().putString(it.key, it.value).apply()
        }
    }
}
