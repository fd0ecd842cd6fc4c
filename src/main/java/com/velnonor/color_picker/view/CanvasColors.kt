/*
 * Paints a top-to-bottom band from a fixed list of colours through a GradientDrawable, then draws
 * the marker when forColor is false.
 */
package com.velnonor.color_picker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import app.ui3.ColorPickerView

class CanvasColors(context: Context, attrs: AttributeSet?):ColorPickerView(
    context, attrs,0) {
    var gradient: GradientDrawable = GradientDrawable()
    /**
     * Sized from the measured size on the first draw and kept after that, so a later resize leaves
     * the bounds as first measured.
     */
    var rect:Rect? = null

    init {
        gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                -0x10000, -0x100, -0xff0100, -0xff0001, -0xffff01, -0xff01, -0x10000
            )
        )
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        gradient.gradientRadius

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        if (rect == null)
            rect = Rect(0,0,measuredWidth,measuredHeight)
        gradient.bounds = rect!!
        gradient.draw(canvas)
        canvas.restore()

        gradient.draw(canvas)

        // Drawn after the gradient so it sits on top.
        if (!forColor) {
            canvas.drawCircle(clickedPos.x, clickedPos.y, 15f, clickPaint)
        }

    }



}
