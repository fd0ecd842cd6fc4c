/*
 * Turns one picked colour into a flat left-to-right gradient and sets it on SolidColorFragment's
 * selected background target, doing nothing when none is selected.
 */
package backgroundpicker

import android.graphics.drawable.GradientDrawable
import app.colorpicker.ColorPickerFragment

class SolidColorPickerListener (val fragment: SolidColorFragment) : ColorPickerFragment.OnColorChangedListener{
    override fun onColorChanged(color: Int) {
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(color, color))
        fragment.backgroundTarget?.let { fragment.editorViewModel.setDrawable(gradientDrawable, it) }

    }
}
