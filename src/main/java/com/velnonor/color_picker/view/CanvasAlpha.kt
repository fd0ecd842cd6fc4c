/*
 * Draws a horizontal alpha strip. A gradient runs from fully transparent on the left to
 * currentColor on the right and fills the view, and the marker is drawn on top when forColor is
 * false.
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

class CanvasAlpha(context: Context, attrs: AttributeSet?):ColorPickerView(
    context, attrs,0) {

    val alphaPaint:Paint = Paint()
    // White (-1) marks the gradient as not yet set up
    var currentColor:Int = 0xFFFFFFFF.toInt()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shader is built on the first draw, once width is known. A caller who stores white
        // here gets it replaced by red.
        if (currentColor == 0xFFFFFFFF.toInt()){
            currentColor = Color.RED
            alphaPaint.shader = LinearGradient(
                0f, 0f,
                width.toFloat(),0f, 0, currentColor, Shader.TileMode.CLAMP)
        }
        canvas.drawPaint(alphaPaint)


        if (!forColor) {
            canvas.drawCircle(clickedPos.x, clickedPos.y, 15f, clickPaint)
        }
    }


}
