/*
 * Rotates a sticker by a given number of degrees about its computed centre, storing copies of the
 * matrix before and after as a reversible command.
 */
package app.sticker.action

import action.StatefulCommand
import sticker.Sticker
import android.graphics.Matrix

class RotateAction(degrees: Float,
                   private val sticker: Sticker) : StatefulCommand<Matrix>() {

    private val startMatrix: Matrix
    private val endMatrix: Matrix
    private val reversible = true
    private val typeId = 2

    init {
        startMatrix = Matrix(sticker.matrix)
        val newMatrix = Matrix(sticker.matrix)
        // The pivot is taken once, at construction. postRotate applies the turn after the existing
        // transform, and in Android's y-down coordinates positive degrees turn clockwise.
        val point = sticker.computeCenter()
        newMatrix.postRotate(degrees, point.x, point.y)
        endMatrix = newMatrix
    }

    override fun isReversible(): Boolean {
        return reversible
    }

    override fun getTypeId(): Int {
        return typeId
    }

    override fun getNewValue(): Matrix {
        return endMatrix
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
