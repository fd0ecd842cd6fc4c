/*
 * Rotates a sticker about the gesture midpoint by the change in angle of one touch point, as seen
 * from that midpoint. The turn is always applied to the start matrix, and reversibility is chosen
 * by the caller.
 */
package app.sticker.action

import action.StatefulCommand
import sticker.Sticker
import android.graphics.Matrix
import android.graphics.PointF
import kotlin.math.atan2

class TwoFingerRotateAction(initialTouchPoint: PointF, initialMatrix: Matrix,
                            currentTouchPoint: PointF, midPoint: PointF,
                            private val sticker: Sticker,
                            private val reversible: Boolean) : StatefulCommand<Matrix>() {

    private val typeId = 2
    private val resultMatrix: Matrix
    private val startMatrix: Matrix

    init {
        val startDeltaX = midPoint.x - initialTouchPoint.x
        val startDeltaY = midPoint.y - initialTouchPoint.y
        // atan2 gives the direction from the touch point to the midpoint in degrees, between -180
        // and 180; a vector (100, 0) is 0 and (0, 100) is 90.
        val startAngle = Math.toDegrees(atan2((startDeltaY).toDouble(), (startDeltaX).toDouble())).toFloat()

        val endDeltaX = midPoint.x - currentTouchPoint.x
        val endDeltaY = midPoint.y - currentTouchPoint.y
        val endAngle = Math.toDegrees(atan2((endDeltaY).toDouble(), (endDeltaX).toDouble())).toFloat()

        // The difference can reach ±360: going from 170 to -170 gives -340, which turns the
        // sticker the same as +20.
        val newAngle = endAngle - startAngle

        val newMatrix = initialMatrix.run {
            val m = Matrix(this)
            m.postRotate(newAngle, midPoint.x, midPoint.y)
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
