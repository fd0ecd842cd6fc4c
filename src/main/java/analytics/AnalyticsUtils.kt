package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The booster and premium screens' analytics: events go to Firebase Analytics, names cut to its 40 characters. */
class AnalyticsUtils(@JvmField val firebaseAnalytics: FirebaseAnalytics) {
    val analytics: FirebaseAnalytics get() = firebaseAnalytics

    fun logEvent(bundle: Bundle?, name: String) = firebaseAnalytics.logEvent(name.take(40), bundle)

    fun logEvent(name: String) = logEvent(null, name)
}

/** The app's analytics wrapper, under the name the home screen injects it by. */
typealias AnalyticUtil = app.viewmodel.DelegatingHolder
