/*
 * Gives HostPanel a keyboard icon and the "Edit" label, and returns a new TextPickerDialogFragment
 * from each getHost call.
 */
package app.editor.text

import app.charu.photo_frame_collage_maker.R
import editor.sheet.HostPanel
import editor.text.widget.TextPickerDialogFragment

class EditToolItem : HostPanel(
    R.drawable.ic_keyboard, "Edit"
) {
    override fun getHost() = TextPickerDialogFragment()
}
