/*
 * Shows a panel as a dialog fragment tagged with its class name, and does nothing until
 * fragmentManager is set.
 */
package editor.sheet

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class HostPanel(
    override val id: Int,
    override val tag: String,
) : Panel() {

    var fragmentManager: FragmentManager? = null

    override fun show() {
        if (fragmentManager != null) {
            getHost().show(fragmentManager!!, getHost()::class.simpleName)
        }
    }

    abstract fun getHost(): DialogFragment

}
