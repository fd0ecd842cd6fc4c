/*
 * Passes a pick on the white-to-black strip straight to the main picker through
 * setWhite2BlackDirectColor, without updating a swatch or notifying a listener.
 */
package app.colorpicker

import androidx.annotation.ColorInt
import app.ui3.ColorPickerView

class WhiteBlackListener(val fragment: ColorPickerFragment) : ColorPickerView.ColorPickedListener {

    override fun onColorPicked(@ColorInt color: Int) {
        fragment.getBinding().canvasPicker.setWhite2BlackDirectColor(color)
    }
}
