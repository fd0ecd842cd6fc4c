/*
 * Holds small helpers: a fonts path under a given folder, and a main-thread poller that re-checks
 * a condition after each delay until it holds.
 */
package app.ui2

import android.os.Handler
import android.os.Looper
import java.io.File

object MiscUtils {

    fun getFontsDir(fileDir: File): String = "$fileDir/fonts"

    fun pollUntil(condition: () -> Boolean, onWait: () -> Unit, onDone: () -> Unit, delayMillis: Long) {
        val handler = Handler(Looper.getMainLooper())
        val runnable =
            object : Runnable {
                override fun run() {
                    // Clearing pending copies of this runnable keeps at most one poll queued.
                    handler.removeCallbacks(this)
                    if (!condition()) {
                        onWait()
                        handler.postDelayed(this, delayMillis)
                    } else {
                        onDone()
                    }
                }
            }
        // The first check runs on a later main-loop pass, not synchronously. onWait runs after
        // every failed check.
        handler.postDelayed(runnable, 0)
    }
}
