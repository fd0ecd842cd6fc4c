/*
 * Stores the auth token in SharedPreferences under the SESSION_TOKEN key; getAuthToken returns
 * null until a token is set.
 */
package session

import android.content.SharedPreferences
import app.auth.AuthTokenStore

class PrefsSessionStore(sharedPref: SharedPreferences) : AuthTokenStore {
    private val prefs = sharedPref

    override fun getAuthToken(): String? {
        return prefs.getString("SESSION_TOKEN", null)
    }

    override fun setAuthToken(token: String) {
        // apply saves asynchronously, but getAuthToken sees the new value at once.
        prefs.edit().putString("SESSION_TOKEN", token).apply()
    }
}
