/*
 * Delays a dismissal callback. Each dismiss posts a task to the main looper that runs 500 ms later
 * and passes this fragment to the listener, but only when the fragment is a
 * NoBoostsDialogFragment.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment

open class DismissableDialogFragment : DialogFragment() {

    var listener: DismissListener? = null

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Handler(Looper.getMainLooper()).postDelayed({
            // The listener is read when the task runs, so setting it to null before the delay ends
            // skips the call.
            val listener = listener
            if (null != listener && this is NoBoostsDialogFragment) {
                listener.onDismissed(this)
            }
        }, 500)
    }

    interface DismissListener {
        fun onDismissed(fragment: NoBoostsDialogFragment)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE: Int = 0
    }

}
