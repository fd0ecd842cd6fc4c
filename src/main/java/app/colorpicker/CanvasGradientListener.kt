/*
 * Handles a pick on ColorPickerFragment's colour strip by pushing the colour into two canvases.
 * The main picker gets a transparent-to-colour hue shader, and the alpha strip gets the same kind
 * of gradient as its alpha shader. Each canvas is invalidated so it redraws with the new shader.
 */
package app.colorpicker

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.annotation.ColorInt
import app.ui3.ColorPickerView

class CanvasGradientListener(private val fragment: ColorPickerFragment) : ColorPickerView.ColorPickedListener {

    override fun onColorPicked(@ColorInt color: Int) {
        fragment.getBinding().canvasPicker.run {
            // Assigned before the shader is built, because the shader reads the colour.
            selectedColor = color
            // Inside run, width is the picker's own width, so this gradient spans the picker.
            huePaint.setShader(LinearGradient(0.0f, 0.0f, width.toFloat(),
                0.0f, Color.TRANSPARENT, selectedColor, Shader.TileMode.CLAMP)
            )
            invalidate()
        }
        // The alpha strip has its own currentColor and width, so its gradient is sized to the
        // strip rather than to the picker.
        fragment.getBinding().canvasAlpha.run {
            currentColor = color
            alphaPaint.setShader(LinearGradient(0.0f, 0.0f, width.toFloat(),
                0.0f, Color.TRANSPARENT, currentColor, Shader.TileMode.CLAMP)
            )
            invalidate()
        }

    }

}
