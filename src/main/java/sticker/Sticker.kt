package sticker

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import app.state.ConnectionState

/**
 * A layer of the editor canvas: its own content of width x height, placed on the canvas by matrix.
 */
abstract class Sticker {
    var matrix = Matrix()
    var zIndex = 0
    var connectionState = ConnectionState.ACTIVE
    var locked = false

    /** The layers panel hides a sticker through the same flag the canvas skips when drawing. */
    var isHidden: Boolean
        get() = locked
        set(value) { locked = value }
    var flipHorizontal = false
    var flipVertical = false
    /** The drop shadow a template gives the layer. */
    open var shadow = app.sticker.StickerShadow(blur = 0)

    abstract val width: Double
    abstract val height: Double

    val bounds = RectF()

    /** The sticker's own rectangle, before the matrix. */
    fun fillBounds(rect: RectF) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    /** The sticker's rectangle on the canvas: the mapped corners' bounding box. */
    fun fillRect(rect: RectF) {
        fillBounds(rect)
        matrix.mapRect(rect)
    }

    fun mapPoint(point: PointF): PointF {
        val pts = floatArrayOf(point.x, point.y)
        matrix.mapPoints(pts)
        return PointF(pts[0], pts[1])
    }

    fun computeCenter(): PointF = mapPoint(PointF(width.toFloat() / 2f, height.toFloat() / 2f))

    val center: PointF
        get() = computeCenter()

    /** Left, centre and right of the sticker on the canvas, for snapping. */
    val xPoints: List<Int>
        get() = RectF().also { fillRect(it) }.let { listOf(it.left.toInt(), it.centerX().toInt(), it.right.toInt()) }

    /** Top, centre and bottom of the sticker on the canvas, for snapping. */
    val yPoints: List<Int>
        get() = RectF().also { fillRect(it) }.let { listOf(it.top.toInt(), it.centerY().toInt(), it.bottom.toInt()) }

    open fun contains(point: PointF): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val pts = floatArrayOf(point.x, point.y)
        inverse.mapPoints(pts)
        return pts[0] >= 0 && pts[1] >= 0 && pts[0] <= width && pts[1] <= height
    }

    /** Turns the matrix by degrees about the sticker's centre (pivot 2) or its origin. */
    fun rotateMatrix(degrees: Float, pivot: Int) {
        if (pivot == 2) computeCenter().let { matrix.postRotate(degrees, it.x, it.y) }
        else matrix.postRotate(degrees)
    }

    abstract fun draw(canvas: Canvas)
}
