// Stand-in for the two Firebase Crashlytics stream helpers the code calls (Crashlytics is not served
// by the registries this project reaches).
package app.crash

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

object CommonUtils {
    @JvmStatic
    fun streamToString(input: InputStream): String = input.bufferedReader().readText()

    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
