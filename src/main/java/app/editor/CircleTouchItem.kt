package app.editor

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import com.melbera.presentation.screen.editor.CanvasView
import kotlin.math.hypot

open class CircleTouchItem : BackgroundImage(), CanvasTouchListener {
    private var radius = 16f
    private var padding = 10f
    var touchTolerance: Float = 10f
    var nextListener: CanvasTouchListener? = null
    val center = PointF()
    val circlePaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        setShadowLayer(2f, 0f, 0f, Color.BLACK)
    }
    var state: Int = 1

    override fun contains(point: PointF): Boolean {
        val len: Float = hypot((center.x - point.x).toDouble(),
            (center.y - point.y).toDouble()).toFloat()
        // The hit area is larger than the drawn circle: 10 + 16 + 10 = 36 from the center by
        // default.
        return len <= getPadding() + getRadius() + touchTolerance
    }

    /**
     * Touches are passed to nextListener only; with none set, they are dropped.
     */
    override fun onTouchDown(canvasView: CanvasView, event: MotionEvent) {
        nextListener?.onTouchDown(canvasView, event)
    }

    override fun onTouchMove(canvasView: CanvasView, event: MotionEvent) {
        nextListener?.onTouchMove(canvasView, event)
    }

    override fun onTouchUp(canvasView: CanvasView, event: MotionEvent) {
        nextListener?.onTouchUp(canvasView, event)
    }

    override fun draw(canvas: Canvas) {
        // The circle is drawn first, so the base content paints over it; its radius is 26 by
        // default.
        canvas.drawCircle(center.x, center.y, getPadding() + getRadius(), circlePaint)
        super.draw(canvas)
    }

    /**
     * The size leaves out padding: 16 * 2 = 32 by default.
     */
    override fun getWidth() = (getRadius() * 2).toDouble()

    open fun getPadding() = padding

    open fun setPadding(padding: Float) {
        this.padding = padding
    }

    open fun setRadius(radius: Float) {
        this.radius = radius
    }

    open fun getRadius(): Float = radius

    override fun getHeight() = (getRadius() * 2).toDouble()

}
