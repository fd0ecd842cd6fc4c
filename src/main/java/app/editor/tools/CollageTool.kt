/*
 * Supplies a collage picker dialog for a panel with the collage icon and label, and forwards a
 * picked cache path to onPathPicked before closing the dialog.
 */
package app.editor.tools

import androidx.fragment.app.DialogFragment
import app.charu.photo_frame_collage_maker.R
import app.melbera.ui.CollageDialog
import app.melbera.ui.SheetDialog
import editor.sheet.HostPanel

class CollageTool : HostPanel(
    R.drawable.ic_collage_picker,
    "Collage",
) {

    /**
     * If this is left null, a picked path is dropped but the dialog still closes, because the safe
     * call skips the invoke and dismiss runs anyway.
     */
    var onPathPicked: ((path: String) -> Unit)? = null

    override fun getHost(): DialogFragment {
        val dialog = CollageDialog()
        dialog.selectionListener = object : SheetDialog.CollageSelectionListener {
            // A plain selection carries no path, so it only dismisses.
            override fun onCollageSelected(dialogFragment: CollageDialog) {
                dialogFragment.dismiss()
            }

            override fun onCollageSelectedByKey(
                cachePath: String,
                dialogFragment: CollageDialog
            ) {
                onPathPicked?.invoke(cachePath)
                dialogFragment.dismiss()
            }
        }
        return dialog
    }
}
