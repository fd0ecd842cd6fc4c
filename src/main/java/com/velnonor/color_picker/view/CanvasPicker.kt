/*
 * Builds a colour square from three full-view layers drawn in order. The first is a horizontal
 * gradient from whiteLevel to white, the second a horizontal gradient from transparent to
 * selectedColor, and the third a vertical gradient from transparent at the top to brightness at
 * the bottom. The layers are set up on the first draw, once width and height are known. Each
 * setter rebuilds one shader and calls invalidate so the next draw shows it.
 */
package com.velnonor.color_picker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

import app.ui3.ColorPickerView

class CanvasPicker(context: Context, attrs: AttributeSet?) : ColorPickerView(
    context, attrs,0) {
    val huePaint:Paint = Paint()
    private val whitePaint:Paint
    private val valuePaint:Paint
    var selectedColor:Int = 0xFFFFFFFF.toInt()
    private var whiteLevel = 0
    private var brightness = 0xFF

    init {
        whitePaint = Paint()
        valuePaint = Paint()
    }

    /**
     * Must run again whenever brightness changes, since the shader takes the colour when it is
     * constructed.
     */
    fun updateValueShader() {
        valuePaint.shader = LinearGradient(
            0f, 0f,
            0f, height.toFloat(), 0, brightness, Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // White (-1) marks the gradients as not yet set up
        if (selectedColor == 0xFFFFFFFF.toInt()){
            selectedColor = Color.RED
            // Starts the bottom edge at opaque black and whiteLevel at opaque white, so the first
            // white layer is solid white.
            brightness = 0xff000000.toInt()
            whiteLevel = 0xFFFFFFFF.toInt()

            whitePaint.shader = LinearGradient(
                0F, 0F,
                width.toFloat(),
                0f, whiteLevel, 0xffffffff.toInt(), Shader.TileMode.CLAMP
            )

            huePaint.shader = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                0, selectedColor, Shader.TileMode.CLAMP
            )

            updateValueShader()
        }
        canvas.drawPaint(whitePaint)
        canvas.drawPaint(huePaint)
        canvas.drawPaint(valuePaint)
        if (!forColor) {
            canvas.drawCircle(
                clickedPos.x, clickedPos.y, 15f, clickPaint
            )
        }
    }


    fun setAlpha2White(alpha:Int) {
        // For example, alpha 128 gives a half-transparent white at the left edge that fades to
        // opaque white on the right.
        whiteLevel = Color.argb(alpha, 255, 255, 255)
        whitePaint.shader = LinearGradient(
            0f, 0f,
            width.toFloat(), 0f, whiteLevel, Color.WHITE, Shader.TileMode.CLAMP
        )
        invalidate()
    }

    fun setWhite2Black(value:Int) {
        // A value from 0 to 255 becomes an opaque grey for the bottom edge; for example, 128 gives
        // mid grey.
        brightness = Color.rgb(value, value, value)
        updateValueShader()
        invalidate()
    }

    fun setWhite2BlackDirectColor(brightness1:Int) {
        brightness = brightness1
        updateValueShader()
        invalidate()
    }

}
