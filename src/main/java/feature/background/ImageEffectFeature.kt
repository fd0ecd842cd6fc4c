/*
 * Maps a type code from 0 to 5 to the icon, label and fragment of one panel: load image, color,
 * shadow, text color, opacity or style.
 */
package feature.background

import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R
import app.editor.drawable2.DrawableFeatureSelreVio
import app.editor.drawable2.DrawableFeatureShadowFragment
import backgroundpicker.BackgroundImagePickerFragment
import editor.sheet.FragmentPanel
import editor.text.widget.TextFeatureColorFragment
import editor.text.widget.TextFeatureStyleFragment
import editor.text.widget.TextOpacityFragment

class ImageEffectFeature(
    private val type: Int
) : FragmentPanel(
    drawableResId = when (type) {
        /**
         * Types 1 and 3 share the label Color but differ in icon and fragment: 1 opens
         * DrawableFeatureSelreVio, 3 opens TextFeatureColorFragment.
         */
        1 -> R.drawable.ic_color_picker
        2 -> R.drawable.ic_shadow
        3 -> R.drawable.ic_format_color_text
        4 -> R.drawable.ic_opacity
        5 -> R.drawable.ic_style
        /**
         * Type 0, the value BackgroundFragment passes, gives ic_image and Load image, as does any
         * code outside 0 to 5.
         */
        0 -> R.drawable.ic_image
        else -> R.drawable.ic_image
    },
    label = when (type) {
        1 -> "Color"
        2 -> "Shadow"
        3 -> "Color"
        4 -> "Opacity"
        5 -> "Style"
        0 -> "Load image"
        else -> "Load image"
    }
) {
    override fun getFragment(): Fragment {
        return when (type) {
            // A fresh fragment is created on every call, so two calls never return the same
            // object.
            0 -> BackgroundImagePickerFragment()
            1 -> DrawableFeatureSelreVio()
            2 -> DrawableFeatureShadowFragment()
            3 -> TextFeatureColorFragment()
            4 -> TextOpacityFragment()
            5 -> TextFeatureStyleFragment()
            else -> TextFeatureStyleFragment()
        }
    }
}
