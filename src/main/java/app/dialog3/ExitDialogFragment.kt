/*
 * Shows a bottom sheet with three tappable text options and forwards the chosen one to an optional
 * listener after closing the sheet. onCreateView inflates the layout, checks each required child
 * view in turn and builds the binding only when all three are found. onViewCreated then attaches
 * click handlers through that binding, so it relies on onCreateView having assigned it first.
 */
package app.dialog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.charu.photo_frame_collage_maker.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.DialogBinding
import androidx.viewbinding.ViewBindings

/**
 * The listener defaults to null, in which case every option only dismisses the sheet.
 */
class ExitDialogFragment(private val listener: ExitDialogListener? = null) : BottomSheetDialogFragment() {
    interface ExitDialogListener {
        fun onDiscard()

        fun onSave()

        fun onCancel()
    }

    private lateinit var binding: DialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = layoutInflater.inflate(R.layout.dialog_editor_exit, null, false)
        // missingId is advanced before each lookup, so the exception below names the first view
        // that was not found.
        var missingId = R.id.cancel
        val discard = ViewBindings.findChildViewById<TextView>(root, R.id.cancel)
        if (discard != null) {
            missingId = R.id.cancel_id
            val saveCollage = ViewBindings.findChildViewById<TextView>(root, R.id.cancel_id)
            if (saveCollage != null) {
                missingId = R.id.save_collage
                val exportProject = ViewBindings.findChildViewById<TextView>(root, R.id.save_collage)
                if (exportProject != null) {
                    binding = DialogBinding(root as LinearLayout, discard, saveCollage, exportProject, 3)
                    return binding.root
                }
            }
        }
        // Reached only when a lookup returned null; the partially checked layout is discarded.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Each handler calls dismiss before the listener, so the sheet is already closing when the
     * listener runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.cancel as TextView).setOnClickListener { dismiss()
            listener?.onCancel() }
        (binding.saveCollage as TextView).setOnClickListener {  dismiss()
            listener?.onSave()
        }
        (binding.cancelId as TextView).setOnClickListener {  dismiss()
            listener?.onDiscard()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
