/*
 * Supplies an eraser dialog to a panel and passes each picked cache path to onPathPicked, closing
 * the dialog only after the path is handed over.
 */
package app.editor.tools

import androidx.fragment.app.DialogFragment
import app.charu.photo_frame_collage_maker.R
import app.eraser.EraserDialogFragment
import editor.sheet.HostPanel

class EraserTool : HostPanel(
    R.drawable.ic_eraser,
    "Eraser",
) {

    /**
     * If this is left null, picks are ignored and the eraser dialog stays open.
     */
    var onPathPicked: ((path: String) -> Unit)? = null

    override fun getHost(): DialogFragment {
        val dialog = EraserDialogFragment()
        dialog.selectionListener = object : EraserDialogFragment.OnImageSelectedListener {
            override fun onImageSelected(cachePath: String, dialogFragment: EraserDialogFragment) {
                // Copying the property to a local lets the null check smart-cast, and the call
                // uses the same value that was checked.
                val onPathPicked = onPathPicked
                // The dialog is only closed when someone receives the path
                if (onPathPicked != null) {
                    onPathPicked(cachePath)
                    dialogFragment.dismiss()
                }
            }
        }
        return dialog
    }
}
