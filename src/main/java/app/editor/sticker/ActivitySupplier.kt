/*
 * Hands back the same Fragment it was built with on every call.
 */
package app.editor.sticker

import androidx.fragment.app.Fragment

class ActivitySupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
