/*
 * Every down, move and up runs the same scaling step against the canvas's down matrix and the
 * sticker's midpoint. The companion holds a matrix helper and a bitmap helper.
 */
package util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import app.editor.touch.CanvasTouchListener
import app.sticker.action.PinchZoomAction
import com.melbera.presentation.screen.editor.CanvasView
import kotlin.math.atan2

/**
 * The corner handles: dragging one scales the selected sticker about its centre; the scale is
 * recorded in the history when the finger lifts.
 */
class ViewUtils : CanvasTouchListener {
    override fun onTouchDown(canvasView: CanvasView, event: MotionEvent) = scale(canvasView, event, false)
    override fun onTouchMove(canvasView: CanvasView, event: MotionEvent) = scale(canvasView, event, false)
    override fun onTouchUp(canvasView: CanvasView, event: MotionEvent) = scale(canvasView, event, true)

    private fun scale(canvasView: CanvasView, event: MotionEvent, record: Boolean) {
        // With no sticker selected, the touch is ignored.
        val sticker = canvasView.currentSticker.value ?: return
        // Turns view pixels into canvas units: scale 2 and scaleFactor 1.5 give 3, so a touch at x
        // 300 becomes 100.
        val factor = canvasView.scale * canvasView.scaleFactor
        canvasView.applyAction(
            PinchZoomAction(
                canvasView.lastTouchPoint, canvasView.downMatrix,
                PointF(event.x / factor, event.y / factor), canvasView.stickerMidPoint, sticker, record
            )
        )
    }

    companion object {
        /** The matrix's rotation in degrees. */
        @JvmStatic
        fun getRotationAngle(matrix: Matrix): Float {
            val v = FloatArray(9)
            matrix.getValues(v)
            // For a rotation θ with uniform scale s, skew Y is s·sinθ and scale X is s·cosθ, so s
            // cancels out. The result lies in −180..180.
            return Math.toDegrees(atan2(v[Matrix.MSKEW_Y].toDouble(), v[Matrix.MSCALE_X].toDouble())).toFloat()
        }

        @JvmStatic
        fun scaleBitmap(bitmap: Bitmap?, width: Int, height: Int, config: Bitmap.Config?): Bitmap? =
            bitmap?.let { Bitmap.createScaledBitmap(it, width, height, true) }
    }
}
