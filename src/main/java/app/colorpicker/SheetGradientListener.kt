package app.colorpicker

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.annotation.ColorInt
import app.ui3.ColorPickerView

/**
 * Same as CanvasGradientListener, but for the sheet's canvases.
 */
class SheetGradientListener(
    private val sheet: SelreVioFragment) : ColorPickerView.ColorPickedListener {

    override fun onColorPicked(@ColorInt color: Int) {
        sheet.getBinding().canvasPicker.run {
            // Set before the shader, which reads e.
            e = color
            // Transparent at x=0 to the picked color at x=width; CLAMP holds the edge colors.
            f.setShader(LinearGradient(0.0f, 0.0f, width.toFloat(),
                0.0f, Color.TRANSPARENT, e, Shader.TileMode.CLAMP)
            )
            invalidate()
        }
        // canvasAlpha gets the same gradient so both strips stay in step.
        sheet.getBinding().canvasAlpha.run {
            e = color
            f.setShader(LinearGradient(0.0f, 0.0f, width.toFloat(),
                0.0f, Color.TRANSPARENT, e, Shader.TileMode.CLAMP)
            )
            invalidate()
        }
    }
}
