/*
 * Maps a type code from 0 to 3 to the icon, label and fragment of one panel: Solid Color,
 * Background, Hue or Shadow.
 */
package feature.background

import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R
import app.editor.drawable2.DrawableFeatureHueFragment
import backgroundpicker.FillColorFragment
import editor.sheet.FragmentPanel
import editor.text.widget.TextShadowFragment

class FillFeature(private val type: Int) : FragmentPanel(
    drawableResId = when (type) {
        0 -> R.drawable.ic_color_picker
        1 -> R.drawable.ic_background
        2 -> R.drawable.ic_hue
        3 -> R.drawable.ic_shadow
        else -> R.drawable.ic_color_picker
    },
    label = when (type) {
        0 -> "Solid Color"
        1 -> "Background"
        2 -> "Hue"
        3 -> "Shadow"
        else -> "Solid Color"
    }
) {
    // Builds a new fragment on each call; type 1 opens a BackgroundFragment, the tool that lists
    // these panels.
    override fun getFragment(): Fragment {
        return when (type) {
            0 -> FillColorFragment()
            1 -> BackgroundFragment()
            2 -> DrawableFeatureHueFragment()
            3 -> TextShadowFragment()
            else -> TextShadowFragment()
        }
    }

}
