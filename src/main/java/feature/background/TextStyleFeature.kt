/*
 * Maps a type code from 0 to 4 to the icon, label and fragment of one panel: gradient, opacity,
 * background, font or stroke.
 */
package feature.background

import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R
import app.editor.drawable2.DrawableFeatureOpacityFragment
import backgroundpicker.GradientColorFragment
import backgroundpicker.SolidColorFragment
import editor.sheet.FragmentPanel
import editor.text.widget.TextFeatureBackgroundFragment
import editor.text.widget.TextFeatureStrokeFragment
import editor.text.widget.TextFontFragment

class TextStyleFeature(
        private val type: Int
) : FragmentPanel(
        drawableResId = when (type) {
            1 -> R.drawable.ic_opacity
            2 -> R.drawable.ic_background
            3 -> R.drawable.ic_title
            4 -> R.drawable.ic_stroke
            /**
             * Type 0 is listed last but is the default: it and any code outside 0 to 4 give
             * ic_color_wheel and the Gradient label.
             */
            0 -> R.drawable.ic_color_wheel
            else -> R.drawable.ic_color_wheel
        },
        label = when (type) {
            1 -> "Opacity"
            2 -> "Background"
            3 -> "Font"
            4 -> "Stroke"
            0 -> "Gradient"
            else -> "Gradient"
        }

) {
    override fun getFragment(): Fragment {
        return when (type) {
            // Type 0, as passed by BackgroundFragment, opens GradientColorFragment; each call
            // builds a new instance.
            0 -> GradientColorFragment()
            1 -> DrawableFeatureOpacityFragment()
            2 -> TextFeatureBackgroundFragment()
            3 -> TextFontFragment()
            4 -> TextFeatureStrokeFragment()
            else -> TextFeatureStrokeFragment()
        }
    }

}
