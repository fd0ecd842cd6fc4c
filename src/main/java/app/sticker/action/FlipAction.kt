/*
 * Builds a mirrored copy of a sticker's matrix and, on apply, installs a matrix and toggles the
 * sticker's flip flags. Only the horizontal bit is set in flipFlags, so the result mirrors across
 * the vertical axis through the sticker's centre.
 */
package app.sticker.action

import action.StatefulCommand
import sticker.Sticker
import android.graphics.Matrix

class FlipAction(initialMatrix: Matrix,
                 private val sticker: Sticker) : StatefulCommand<Matrix>() {

    // bit 1: horizontal flip, bit 2: vertical flip
    private val flipFlags = 1
    private val typeId = 2
    private val flippedMatrix: Matrix
    private val startMatrix: Matrix
    private val reversible = true
    init {
        val scaleX = if ((flipFlags and 1) > 0) -1f else 1f
        val scaleY = if ((flipFlags and 2) > 0) -1f else 1f
        // The pivot is set to half the sticker's width and height and used with preScale, so the
        // mirror is about the sticker's own centre in its untransformed coordinates.
        val mappedCenterPoint = sticker.center
        mappedCenterPoint.set((sticker.width / 2).toFloat(), (sticker.height / 2).toFloat())
        val newMatrix = Matrix(sticker.matrix)
        newMatrix.preScale(scaleX, scaleY, mappedCenterPoint.x, mappedCenterPoint.y)
        flippedMatrix = newMatrix

        // The new matrix comes from sticker.matrix as it is now, while the old value is a copy of
        // the initialMatrix argument.
        startMatrix = Matrix(initialMatrix)
    }

    override fun isReversible(): Boolean {
        return reversible
    }

    override fun getTypeId(): Int {
        return typeId
    }

    override fun getNewValue(): Matrix {
        return flippedMatrix
    }

    override fun getOldValue(): Matrix {
        return startMatrix
    }

    override fun getTarget(): Sticker {
        return sticker
    }

    override fun apply(value: Matrix) {
        // The flags are toggled, not set, so each apply flips them again and two applies restore
        // them.
        sticker.matrix.set(value)
        if ((flipFlags and 2) > 0) {
            sticker.flipVertical = !sticker.flipVertical
        }
        if ((flipFlags and 1) > 0) {
            sticker.flipHorizontal = !sticker.flipHorizontal
        }
    }
}
