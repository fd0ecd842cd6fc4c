/*
 * A circular touch target that draws a white, shadowed disc at position on top of a background
 * image. The disc's radius is padding plus radius, and hit testing widens it by touchTolerance.
 * Touch events are not handled here but forwarded to nextListener when one is set. setRadius and
 * setPadding write the upperBound and lowerBound fields, which the default radius and padding
 * getters read back.
 */
package app.editor

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import app.editor.touch.CanvasTouchListener
import handle.HotspotHandler
import image.BackgroundImage
import android.view.MotionEvent
import com.melbera.presentation.screen.editor.CanvasView
import kotlin.math.hypot

open class CircleTouchItem : BackgroundImage(), CanvasTouchListener {
    open var upperBound = 16f
    open var lowerBound = 10f
    open val radius: Float
        get() = upperBound
    open val padding: Float
        get() = lowerBound
    var scale = 1f
    val hitBounds = Rect()
    var touchTolerance: Float = 10f
    var nextListener: CanvasTouchListener? = null
    val position = PointF()
    val circlePaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        setShadowLayer(2f, 0f, 0f, Color.BLACK)
    }
    var state = HotspotHandler.State.TOP_LEFT

    /**
     * Example: padding 10, radius 16 and tolerance 10 accept points up to 36 px from position.
     */
    override fun contains(point: PointF): Boolean {
        val len: Float = hypot((position.x - point.x).toDouble(),
            (position.y - point.y).toDouble()).toFloat()
        return len <= padding + radius + touchTolerance
    }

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
        canvas.drawCircle(position.x, position.y, padding + radius, circlePaint)
        super.draw(canvas)
    }

    /**
     * The setter ignores its value, so width follows radius only: 32 for the default 16, smaller
     * than the 52 px disc that draw paints with padding included.
     */
    override var width: Double
        get() = (radius * 2).toDouble()
        set(value) {}

    open fun setPadding(padding: Float) {
        lowerBound = padding
    }

    open fun setRadius(radius: Float) {
        upperBound = radius
    }

    override var height: Double
        get() = (radius * 2).toDouble()
        set(value) {}

}
