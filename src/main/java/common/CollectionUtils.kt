/*
 * A canvas touch listener that flips the selected sticker when the touch is lifted, and ignores
 * down and move.
 */
package common

import android.view.MotionEvent
import app.editor.touch.CanvasTouchListener
import app.sticker.action.FlipAction
import com.melbera.presentation.screen.editor.CanvasView

/** The flip handle: a tap mirrors the selected sticker. */
class CollectionUtils : CanvasTouchListener {
    override fun onTouchDown(canvasView: CanvasView, event: MotionEvent) {}
    override fun onTouchMove(canvasView: CanvasView, event: MotionEvent) {}
    override fun onTouchUp(canvasView: CanvasView, event: MotionEvent) {
        // If no sticker is selected, lifting the touch does nothing.
        val sticker = canvasView.currentSticker.value ?: return
        // The flip goes through applyAction and is given the matrix the canvas saved at
        // touch-down.
        canvasView.applyAction(FlipAction(canvasView.downMatrix, sticker))
    }
}
