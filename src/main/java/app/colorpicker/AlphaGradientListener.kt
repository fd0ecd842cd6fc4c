/*
 * Recolours the main picker canvas when the alpha strip reports a pick. It stores the colour on
 * that canvas, swaps in a matching gradient shader and asks for a redraw.
 */
package app.colorpicker

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.annotation.ColorInt
import app.ui3.ColorPickerView

class AlphaGradientListener(
    private val fragment: ColorPickerFragment) : ColorPickerView.ColorPickedListener{
    override fun onColorPicked(@ColorInt color: Int) {
        fragment.getBinding().canvasPicker.run {
            // Set before the shader, which reads the colour.
            selectedColor = color
            // The gradient is horizontal, from fully transparent at x = 0 to the picked colour at
            // the picker's width. CLAMP repeats the end colours beyond that span.
            huePaint.setShader(LinearGradient(0.0f, 0.0f, width.toFloat(),
                0.0f, Color.TRANSPARENT, selectedColor, Shader.TileMode.CLAMP)
            )
            invalidate()
        }
    }
}
