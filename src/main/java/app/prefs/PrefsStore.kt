/*
 * Opens an app-private SharedPreferences file under a fixed name, created on first access.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class PrefsStore(
    context: Context
) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("MY_COLLAGE_SHARED_PREF", Context.MODE_PRIVATE)
}
