/*
 * Routes touch events on the canvas's current sticker to one of two actions, chosen by an integer
 * mode fixed at construction. The release path of mode 0 goes through the EditorActivity's view
 * model, while the rotate path goes through canvasView.applyAction. The rotate path reads the
 * canvas's last touch point, down matrix and sticker midpoint at each event. While there is no
 * current sticker, every callback does nothing.
 */
package app.editor.touch

import android.graphics.PointF
import android.view.MotionEvent
import app.sticker.action.HideStickerAction
import app.sticker.action.TwoFingerRotateAction
import com.melbera.presentation.screen.editor.CanvasView
import com.melbera.presentation.screen.editor.EditorActivity

/**
 * Mode 0 acts only on release, hiding the current sticker; any other mode applies a two-finger
 * rotate on down, move and up, and only the one on up is recorded.
 */
class StickerTouchHandler(private val mode: Int) : CanvasTouchListener {
    override fun onTouchDown(canvasView: CanvasView, event: MotionEvent) {
        // Mode 0 ignores the press; only its release does anything.
        when (mode) {
            0 -> {}
            else -> handleStickerTouch(canvasView, event, swap = false)
        }
    }

    override fun onTouchUp(canvasView: CanvasView, event: MotionEvent) {
        // Requires the view's context to be the EditorActivity itself; any other context makes the
        // cast throw ClassCastException.
        when (mode) {
            // mode 0 only hides the current sticker on release
            0 -> (canvasView.currentSticker.value?.let {
                (canvasView.context as EditorActivity).viewModel.handleAction(
                    HideStickerAction(it)
                )
            })
            else -> handleStickerTouch(canvasView, event, swap = true)
        }
    }

    override fun onTouchMove(canvasView: CanvasView, event: MotionEvent) {
        // Same branching as onTouchDown, written as a single condition.
        if (mode != 0) handleStickerTouch(canvasView, event, swap = false)
    }

    companion object {
        /**
         * Event coordinates are divided by scale times scaleFactor to reach canvas units; with
         * scale 1 and scaleFactor 2, a touch at (400, 200) becomes (200, 100), and the rotation
         * pivots on stickerMidPoint.
         */
        private fun handleStickerTouch(
            canvasView: CanvasView,
            event: MotionEvent,
            swap: Boolean
        ) {
            canvasView.currentSticker.value?.let {
                canvasView.applyAction(
                    TwoFingerRotateAction(
                        canvasView.lastTouchPoint,
                        canvasView.downMatrix,
                        PointF(
                            event.x / (canvasView.scale * canvasView.scaleFactor),
                            event.y / (canvasView.scale * canvasView.scaleFactor)
                        ),
                        canvasView.stickerMidPoint,
                        it,
                        swap
                    )
                )
            }
        }
    }
}
