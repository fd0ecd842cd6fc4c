package analytics

/** The analytics handle that the eraser and the collage dialog log through (a FirebaseAnalytics). */
class AnalyticsUtil(@JvmField val firebaseAnalytics: Any)
