/*
 * Passes a pick on the sheet's white-to-black strip straight to the main picker through
 * setWhite2BlackDirectColor; no swatch or listener is touched.
 */
package app.colorpicker

import androidx.annotation.ColorInt
import app.ui3.ColorPickerView

class SheetWhiteBlackListener(
    private val sheet: SelreVioFragment) : ColorPickerView.ColorPickedListener {

    override fun onColorPicked(@ColorInt color: Int) {
        sheet.getBinding().canvasPicker.setWhite2BlackDirectColor(color)
    }
}
