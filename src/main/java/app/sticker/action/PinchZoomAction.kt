/*
 * Scales a sticker about the pinch midpoint by how far one touch point now is from that midpoint,
 * relative to where it started. Whether the result counts as reversible is left to the caller.
 */
package app.sticker.action

import action.StatefulCommand
import sticker.Sticker
import android.graphics.Matrix
import android.graphics.PointF

class PinchZoomAction(initialTouchPoint: PointF, initialMatrix: Matrix,
                      currentTouchPoint: PointF, midPoint: PointF,
                      private val sticker: Sticker,
                      private val reversible: Boolean) : StatefulCommand<Matrix>() {

    private val typeId = 2
    private val resultMatrix: Matrix
    private val startMatrix: Matrix

    init {
        // These are the distances from the midpoint to the initial and current touch points. For
        // example, 100 at the start and 150 now gives a scale of 1.5, while 50 now gives 0.5.
        val startDx = (midPoint.x - initialTouchPoint.x).toDouble()
        val startDy = (midPoint.y - initialTouchPoint.y).toDouble()
        val startLength = Math.sqrt(startDx * startDx + startDy * startDy).toFloat()

        val endDx = (midPoint.x - currentTouchPoint.x).toDouble()
        val endDy = (midPoint.y - currentTouchPoint.y).toDouble()
        val endLength = Math.sqrt(endDx * endDx + endDy * endDy).toFloat()

        // If the initial touch lies on the midpoint, startLength is 0 and the float division gives
        // Infinity or NaN.
        val newScale = endLength / startLength

        val newMatrix = initialMatrix.run {
            val m = Matrix(this)
            // postScale applies the zoom on top of the gesture's start matrix, so each action
            // scales from that start rather than from the previous step.
            m.postScale(newScale, newScale, midPoint.x, midPoint.y)
            m
        }

        resultMatrix = newMatrix
        startMatrix = Matrix(initialMatrix)
    }

    override fun isReversible(): Boolean {
        return reversible
    }

    override fun getTypeId(): Int {
        return typeId
    }

    override fun getNewValue(): Matrix {
        return resultMatrix
    }

    override fun getOldValue(): Matrix {
        return startMatrix
    }

    override fun getTarget(): Sticker {
        return sticker
    }

    override fun apply(value: Matrix) {
        sticker.matrix.set(value)
    }
}
