/*
 * Translates a sticker by a fixed offset as a reversible command, storing copies of its matrix
 * before and after the move.
 */
package app.sticker.action

import action.StatefulCommand
import sticker.Sticker
import android.graphics.Matrix
import android.graphics.PointF

class MoveAction(touchPoint: PointF,
                 private val sticker: Sticker) : StatefulCommand<Matrix>() {

    private val startMatrix: Matrix
    private val endMatrix: Matrix
    private val reversible = true
    private val typeId = 2

    init {
        // Both matrices are copies of the sticker's matrix at construction, so later changes to
        // the sticker don't alter them.
        startMatrix = Matrix(sticker.matrix)
        val newMatrix = Matrix(sticker.matrix)


        // touchPoint is used as a delta, not a position: (5, -3) shifts the sticker by 5 in x and
        // -3 in y, applied after its existing transform.
        newMatrix.postTranslate(touchPoint.x, touchPoint.y)

        endMatrix =  newMatrix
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
