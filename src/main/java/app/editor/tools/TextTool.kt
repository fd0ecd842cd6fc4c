/*
 * A panel that builds a new text picker dialog each time its host is requested, with no listener
 * attached.
 */
package app.editor.tools

import androidx.fragment.app.DialogFragment
import app.charu.photo_frame_collage_maker.R
import editor.sheet.HostPanel
import editor.text.widget.TextPickerDialogFragment

class TextTool : HostPanel(
    R.drawable.ic_title,
    "Text",
) {

    override fun getHost(): DialogFragment {
        return TextPickerDialogFragment()
    }
}
