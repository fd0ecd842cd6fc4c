package app.logging

import android.os.Bundle

/** Logs an analytics event; the editor's buttons log without parameters by passing null. */
fun interface EventLogger {
    fun logEvent(bundle: Bundle?, eventTitle: String)
}
