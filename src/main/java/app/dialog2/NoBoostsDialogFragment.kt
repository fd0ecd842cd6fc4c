package app.dialog2

import android.app.Dialog
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.charu.photo_frame_collage_maker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class NoBoostsDialogFragment : DismissableDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // PURCHASE dismisses, which leads to the base class's delayed DismissListener call.
        // activity is null when the fragment is not attached.
        val dialog = activity?.let {
            MaterialAlertDialogBuilder(it, R.style.DialogTheme)
                .setTitle("No boosts left!")
                .setIcon(context?.let { it1 ->
                    ContextCompat.getDrawable(
                        it1,
                        R.drawable.ic_error_outline
                    )
                })
                .setMessage("You have no more boosts left. Purchase more boosts to continue")
                .setCancelable(false)
                .setPositiveButton("PURCHASE") { _, _ ->
                    dismiss()
                }
                .setNegativeButton("CANCEL") { _, _ ->
                    // Cancelling only closes the dialog; the listener leads to the purchase screen.
                    listener = null
                    dismiss()
                }
                .create()
        }
        // Without a host activity no dialog can be built, so this fails fast instead of returning
        // null.
        return dialog ?: throw IllegalStateException("Can't open dialog. Please try again later.")
    }

    companion object {
        const val DEFAULT_RESULT_CODE: Int = 0
    }
}
