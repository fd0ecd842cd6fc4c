/*
 * Computes the matrix for a dragged sticker. It is either the plain touch delta, or that delta
 * nudged so one of the sticker's snap points lines up with a canvas edge or centre line, or with a
 * snap point of another active sticker. All the work happens in the constructor, which stores the
 * old and new matrices; apply only copies one of them into the sticker's matrix. Snapped drags
 * report themselves as not reversible.
 */
package app.sticker.action

import action.StatefulCommand
import app.state.ConnectionState
import sticker.Sticker
import snap.SnapConfig
import android.graphics.Matrix
import android.graphics.PointF
import kotlin.math.abs

class DragSnapAction(initialTouchPoint: PointF, private val initialMatrix: Matrix, touchPoint: PointF,
                     private val stickers: List<Sticker>,
                     private val canvasWidth: Int, private val canvasHeight: Int,
                     private val sticker: Sticker,
                     private val isFreeMove: Boolean) : StatefulCommand<Matrix>() {

    private val typeId = 2
    private val resultMatrix: Matrix
    private val startMatrix: Matrix

    init {

        // dx and dy are the finger's travel since the gesture began, applied on top of the matrix
        // captured at that start.
        val dx = touchPoint.x - initialTouchPoint.x
        val dy = touchPoint.y - initialTouchPoint.y
        val newMatrix = Matrix(initialMatrix)
        newMatrix.postTranslate(dx, dy)

        if(isFreeMove) {
            resultMatrix = newMatrix
        } else {
            // Apply snapping
            sticker.matrix.set(initialMatrix)
            sticker.matrix.postTranslate(dx, dy)

            // Horizontal snapping to the canvas edges and centre
            var xOffset = SnapConfig.THRESHOLD + 10
            sticker.xPoints.forEach { point ->
                listOf(0, canvasWidth / 2, canvasWidth).forEach {
                    val offset = it - point
                    if (abs(offset) <= SnapConfig.THRESHOLD && abs(offset) < abs(xOffset)) {
                        xOffset = offset
                    }
                }

                // calculate snap x for other stickers
                stickers.forEach {
                    // Skips the dragged sticker itself and any sticker whose state is not ACTIVE.
                    if (it != sticker && it.connectionState == ConnectionState.ACTIVE) {
                        it.xPoints.forEach {
                            val offset = it - point
                            if (abs(offset) <= SnapConfig.THRESHOLD && abs(offset) < abs(xOffset)) {
                                xOffset = offset
                            }
                        }
                    }
                }
            }
            // The marker value fails this test, so there is no horizontal shift when nothing
            // matched; negative offsets always pass because the comparison is signed.
            if (xOffset <= SnapConfig.THRESHOLD) {
                newMatrix.postTranslate(xOffset.toFloat(), 0F)
            }

            // Vertical snapping to the canvas edges and centre
            var yOffset = SnapConfig.THRESHOLD + 10
            sticker.yPoints.forEach { point ->
                listOf(0, canvasHeight / 2, canvasHeight).forEach {
                    val offset = it - point
                    if (abs(offset) <= SnapConfig.THRESHOLD && abs(offset) < abs(yOffset)) {
                        yOffset = offset
                    }
                }

                // calculate snap y for other stickers
                stickers.forEach {
                    if (it != sticker && it.connectionState == ConnectionState.ACTIVE) {
                        it.yPoints.forEach {
                            val offset = (it - point)
                            if (abs(offset) <= SnapConfig.THRESHOLD && abs(offset) < abs(yOffset)) {
                                yOffset = offset
                            }
                        }
                    }
                }
            }

            // Same rule as the horizontal pass; the two axes snap independently of each other.
            if (yOffset <= SnapConfig.THRESHOLD) {
                newMatrix.postTranslate(0F, yOffset.toFloat())
            }

            resultMatrix = newMatrix
        }
        // A copy, so later changes to the caller's initialMatrix don't alter the stored old value.
        startMatrix = Matrix(initialMatrix)
    }

    override fun isReversible(): Boolean {
        return isFreeMove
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
