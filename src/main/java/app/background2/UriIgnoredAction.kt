/*
 * Provides a Uri callback that accepts any Uri and does nothing.
 */
package app.background2

import android.net.Uri

/**
 * No-op URI callback.
 */
internal object UriIgnoredAction : (Uri) -> Unit {
    override fun invoke(it: Uri) = Unit
}
