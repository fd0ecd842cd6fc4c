package preferences

import android.content.SharedPreferences

/**
 * Holds one SharedPreferences instance in a public read-only property.
 */
class SharedPrefsHolder(val sharedPrefs: SharedPreferences) {
    /** The same preferences, under the name the home screen reads them by. */
    val prefs get() = sharedPrefs
}
