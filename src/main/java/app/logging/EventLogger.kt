package app.logging

import android.os.Bundle

/**
 * The app's analytics event sink: an event title with its optional parameters.
 */
interface EventLogger {
    fun logEvent(bundle: Bundle?, eventTitle: String)
}
