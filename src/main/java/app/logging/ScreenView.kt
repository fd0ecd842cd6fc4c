package app.logging

import android.os.Bundle

/** Logs a screen view (Firebase's "screen_view" event) with the screen's name and class. */
fun EventLogger.logScreenView(bundle: Bundle) = logEvent(bundle, "screen_view")
