package app.ui3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Base of the colour picker's canvases: a touch reads the colour drawn under the finger, marks the
 * spot (unless forColor) and reports the colour to the listener.
 */
open class ColorPickerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {
    /** True while the view is drawn only to read a colour, so the marker is left out. */
    var forColor = false
    val clickedPos = PointF()
    val clickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
    }
    private var colorListener: ColorPickedListener? = null

    fun setOnClickListener(listener: ColorPickedListener) {
        colorListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width < 1 || height < 1) return false
        clickedPos.set(event.x.coerceIn(0f, width - 1f), event.y.coerceIn(0f, height - 1f))
        val color = colorAt(clickedPos.x.toInt(), clickedPos.y.toInt())
        invalidate()
        colorListener?.onColorPicked(color)
        return true
    }

    /** The colour this view draws at (x, y). */
    fun colorAt(x: Int, y: Int): Int {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        forColor = true
        draw(Canvas(bitmap))
        forColor = false
        return bitmap.getPixel(x, y)
    }

    fun interface ColorPickedListener {
        fun onColorPicked(color: Int)
    }
}
