/*
 * Turns canvas touch events into DragSnapAction steps for a group of stickers, using a group list
 * and index range fixed at construction. All three callbacks go through one private helper and
 * differ only in the moveBase flag, which is true only on up. The helper reads the canvas's
 * current sticker, last touch point and down matrix at each event, so it sees whatever state the
 * CanvasView holds at that moment. While the canvas has no current sticker, events are dropped
 * without any action.
 */
package app.editor.touch

import android.graphics.PointF
import android.view.MotionEvent
import sticker.Sticker
import app.sticker.action.DragSnapAction
import com.melbera.presentation.screen.editor.CanvasView

/**
 * Hands stickers, firstIndex and lastIndex to DragSnapAction on down, move and up; only the
 * action on up is recorded.
 */
class StickerGroupTouchHandler(
    private val firstIndex: Int,
    private val lastIndex: Int,
    private val stickers: List<Sticker>
) : CanvasTouchListener {
    override fun onTouchDown(canvasView: CanvasView, event: MotionEvent) {
        handleGroupTouch(
            canvasView,
            event,
            stickers,
            firstIndex,
            lastIndex,
            moveBase = false
        )
    }

    override fun onTouchUp(canvasView: CanvasView, event: MotionEvent) {
        handleGroupTouch(
            canvasView,
            event,
            stickers,
            firstIndex,
            lastIndex,
            moveBase = true
        )
    }

    override fun onTouchMove(canvasView: CanvasView, event: MotionEvent) {
        handleGroupTouch(canvasView, event, stickers, firstIndex, lastIndex, moveBase = false)
    }

    companion object {
        /**
         * Converts the event from screen pixels to canvas units by dividing by scale times
         * scaleFactor; a touch at x 300 with scale 2 and scaleFactor 1.5 becomes x 100.
         */
        private fun handleGroupTouch(
            canvasView: CanvasView,
            event: MotionEvent,
            groupStickers: List<Sticker>,
            firstIndex: Int,
            lastIndex: Int,
            moveBase: Boolean
        ) {
            // The current sticker is passed to the action alongside the group list and index
            // range.
            canvasView.currentSticker.value?.let {
                canvasView.applyAction(
                    DragSnapAction(
                        canvasView.lastTouchPoint,
                        canvasView.downMatrix,
                        PointF(
                            event.x / (canvasView.scale * canvasView.scaleFactor),
                            event.y / (canvasView.scale * canvasView.scaleFactor)
                        ),
                        groupStickers, firstIndex, lastIndex, it, moveBase
                    )
                )
            }
        }
    }
}
