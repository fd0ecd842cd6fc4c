/*
 * Serves two stored strings and the constructor's version code through UserInfoStore, and saves
 * remote config pairs into the same SharedPreferences.
 */
package app.template.local

import android.util.Log
import app.model.RemoteConfig
import app.repository2.UserInfoStore

class ConfigLocalSource(private val versionCode: String, private val sharedPreferences: android.content.SharedPreferences) : UserInfoStore {

    override fun getId() : String {
        return sharedPreferences.getString("VERSION_CODE_PHOTO_FRAME", "0") ?: "0"
    }

    override fun getEmail() : String {
        return versionCode
    }

    override fun getName() : String {
        return sharedPreferences.getString("HOME_BANNER_PHOTO_FRAME", "0") ?: "0"
    }

    /**
     * Each pair gets its own edit and asynchronous apply, and a later pair with the same key
     * overwrites an earlier one.
     */
    override fun setTags(tags: ArrayList<RemoteConfig>) {
        tags.forEach {
            Log.d("_testConfig", "saveCoreConfig: $it")
            sharedPreferences.edit().putString(it.key, it.value).apply()
        }
    }
}
