/*
 * Fills the view with a horizontal gradient from opaque white on the left to color on the right.
 * The gradient is rebuilt on every draw so it follows the current width, and the marker is drawn
 * over it when forColor is false.
 */
package com.velnonor.color_picker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

import app.ui3.ColorPickerView

class CanvasBlack(context: Context, attrs: AttributeSet?) :ColorPickerView(
    context, attrs,0) {
    private val paint:Paint
    /**
     * Holds an ARGB int; the init block overwrites this starting value with opaque black.
     */
    private var color = 255

    init {
        color = 0xFF000000.toInt()
        paint = Paint()
        paint.shader = LinearGradient(
            0F, 0F,
            width.toFloat(),0f, 0xFFFFFFFF.toInt(), 0xFF000000.toInt(), Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas){
        super.onDraw(canvas)

        val shader = LinearGradient(
            0F, 0F,
            width.toFloat(),0f, 0xFFFFFFFF.toInt(), color, Shader.TileMode.CLAMP)
        paint.setShader(shader)
        canvas.drawPaint(paint)


        if (!forColor) {
            canvas.drawCircle(clickedPos.x,
                clickedPos.y, 15f, clickPaint)
        }
    }


}
