// Stand-in for Firebase Crashlytics' crash reporter (FirebaseCrashlytics.getInstance().recordException):
// Crashlytics is not in the served set and needs an initialised FirebaseApp, which Robolectric has not.
// It writes each reported exception to the log, where a developer can read it.
package crash

import android.util.Log

class CrashReporter private constructor() {

    fun report(e: Throwable) {
        Log.e("CrashReporter", "non-fatal exception reported", e)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
