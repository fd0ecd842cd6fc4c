/*
 * Handles a pick on the sheet's colour strip. The same colour sets both the main picker's hue
 * shader and the alpha strip's shader, each as a transparent-to-colour gradient, and both views
 * are invalidated.
 */
package app.colorpicker

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.annotation.ColorInt
import app.ui3.ColorPickerView

class SheetGradientListener(
    private val sheet: SelreVioFragment) : ColorPickerView.ColorPickedListener {

    override fun onColorPicked(@ColorInt color: Int) {
        sheet.getBinding().canvasPicker.run {
            // Set before the shader, which reads the colour.
            selectedColor = color
            // The width here is the picker's own, so the gradient fills the picker.
            huePaint.setShader(LinearGradient(0.0f, 0.0f, width.toFloat(),
                0.0f, Color.TRANSPARENT, selectedColor, Shader.TileMode.CLAMP)
            )
            invalidate()
        }
        // The alpha strip is still updated even though SelreVioFragment hides it, so its state
        // stays in step with the picker.
        sheet.getBinding().canvasAlpha.run {
            currentColor = color
            alphaPaint.setShader(LinearGradient(0.0f, 0.0f, width.toFloat(),
                0.0f, Color.TRANSPARENT, currentColor, Shader.TileMode.CLAMP)
            )
            invalidate()
        }
    }
}
