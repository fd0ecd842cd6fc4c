/*
 * Handles a pick on the main canvas. The current swatch takes the colour, and the fragment's
 * listener, if one is set, receives it.
 */
package app.colorpicker

import androidx.annotation.ColorInt
import app.ui3.ColorPickerView

class PickerColorListener(
    private val fragment: ColorPickerFragment): ColorPickerView.ColorPickedListener {

    override fun onColorPicked(@ColorInt color: Int) {

        fragment.getBinding().colorCurrent.setBackgroundColor(color)

        fragment.listener?.onColorChanged(color)
    }
}
