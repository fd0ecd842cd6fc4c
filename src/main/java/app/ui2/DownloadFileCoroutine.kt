/*
 * Downloads the address returned by DrawableUtils.resolveUrl into the target file on the IO
 * dispatcher, then reports the outcome through the callback, which therefore runs on an IO thread.
 */
package app.ui2

import android.util.Log
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.DrawableUtils

suspend fun downloadFile(url: String, callback: (Boolean) -> Unit, target: File) =
    withContext(Dispatchers.IO) {
        // Any exception from opening, writing or copying ends here and is reported as false.
        try {
            URL(DrawableUtils.resolveUrl(url)).openStream().use { input ->
                target.outputStream().use { output ->
                    Log.d("xyz", "Download Completed... " + target.absolutePath)
                    input.copyTo(output)
                    callback(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback(false)
            Log.d("xyz", "Downloading failed.$e")
        }
    }
