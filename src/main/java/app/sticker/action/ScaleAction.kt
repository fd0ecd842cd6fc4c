/*
 * Scales a sticker uniformly about its computed centre, storing copies of its matrix before and
 * after as a reversible command.
 */
package app.sticker.action

import action.StatefulCommand
import sticker.Sticker
import android.graphics.Matrix

class ScaleAction(scale: Float,
                  private val sticker: Sticker) : StatefulCommand<Matrix>() {

    private val startMatrix: Matrix
    private val endMatrix: Matrix
    private val reversible = true
    private val typeId = 2

    init {
        startMatrix = Matrix(sticker.matrix)
        val newMatrix = Matrix(sticker.matrix)
        // The centre stays fixed: a scale of 2 doubles the sticker's size around it and 0.5 halves
        // it. The factor multiplies whatever scale the matrix already has.
        val point = sticker.computeCenter()
        newMatrix.postScale(scale, scale, point.x, point.y)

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
