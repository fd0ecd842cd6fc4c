/*
 * Registers a tool-panel entry labelled Crop with a crop icon, whose getFragment creates a fresh
 * DrawableCropFragment on every call.
 */
package app.editor.drawable

import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R
import app.editor.drawable2.DrawableCropFragment
import editor.sheet.FragmentPanel

class CropToolItem : FragmentPanel(
    toolName = "Crop",
    iconRes = R.drawable.ic_crop,
) {

    override fun getFragment(): Fragment =
        DrawableCropFragment()

}
