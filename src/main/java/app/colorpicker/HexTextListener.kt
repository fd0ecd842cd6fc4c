/*
 * Reacts to a pick on the sheet's main canvas by writing it as hex text, filling the current
 * swatch and notifying the sheet's listener.
 */
package app.colorpicker

import androidx.annotation.ColorInt
import app.ui3.ColorPickerView

class HexTextListener (private val sheet: SelreVioFragment) : ColorPickerView.ColorPickedListener {

    override fun onColorPicked(@ColorInt color: Int) {

        // toLong sign-extends, so the mask keeps only the low 32 bits. For color = -1 this gives
        // 0xFFFFFFFF and the text "#FFFFFFFF".
        sheet.getBinding().textColorValue.text =
            String.format("#%08X", 0xFFFFFFFF and color.toLong())

       sheet.getBinding().colorCurrent.setBackgroundColor(color)

        sheet.listener?.onColorChanged(color)
    }
}
