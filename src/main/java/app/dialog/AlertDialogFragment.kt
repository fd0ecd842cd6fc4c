/*
 * Shows a Material alert with a warning icon, a title, a message and two buttons that run the
 * callbacks given to the constructor. The four texts are lateinit, and both onCreateDialog and
 * onSaveInstanceState read them. So configure must be called before the dialog is shown, unless
 * the fragment is being recreated and onCreate restores them from the saved bundle.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.charu.photo_frame_collage_maker.R
import app.melbera.ui.SheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal class AlertDialogFragment(
    private val onPositiveClick: () -> Unit,
    private val onNegativeClick: () -> Unit,
) : SheetDialog() {
    /** The one the fragment manager uses to restore the dialog; its buttons then only close it. */
    constructor() : this({}, {})

    private lateinit var title: String
    private lateinit var message: String
    private lateinit var positiveBtnText: String
    private lateinit var negativeBtnText: String

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Texts are restored only on recreation. Bundle.getString gives null for a missing key,
        // and toString turns that into the text "null".
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("_title_").toString()
            message = savedInstanceState.getString("_message_").toString()
            positiveBtnText = savedInstanceState.getString("_positive_btn_").toString()
            negativeBtnText = savedInstanceState.getString("_negative_btn_").toString()
        }
    }

    /**
     * Saves the texts under the same keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("_title_", title)
        outState.putString("_message_", message)
        outState.putString("_positive_btn_", positiveBtnText)
        outState.putString("_negative_btn_", negativeBtnText)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The inner return leaves onCreateDialog directly with the built dialog. Without an
        // attached activity, the elvis branch throws IllegalStateException with the network error
        // string as its message.
        return activity?.let { activity ->
            return MaterialAlertDialogBuilder(activity, R.style.CustomMaterialAlertDialog).apply {
                setTitle(title)
                setIcon(this@AlertDialogFragment.context?.let {
                    ContextCompat.getDrawable(it, R.drawable.ic_warning)
                })
                setMessage(message)
                setCancelable(false)
                this.setPositiveButton(positiveBtnText) { _, _ -> onPositiveClick() }
                this.setNegativeButton(negativeBtnText) { _, _ -> onNegativeClick() }
            }.create()
        } ?: throw java.lang.IllegalStateException(requireContext().getString(R.string.network_error_message))
    }

    /**
     * Sets the title and message and fixed button labels. It must run before the dialog is shown,
     * since every lateinit text is read when the dialog is built.
     */
    internal fun configure(title: String, message: String) {
        this.title = title
        this.message = message
        this.positiveBtnText = "OKAY"
        this.negativeBtnText = "CANCEL"
    }


}
