/*
 * Contract for handling touch down, up and move on a CanvasView; each callback receives the view
 * and the raw MotionEvent.
 */
package app.editor.touch

import android.view.MotionEvent
import com.melbera.presentation.screen.editor.CanvasView

interface CanvasTouchListener {
    fun onTouchDown(canvasView: CanvasView, event: MotionEvent)
    fun onTouchUp(canvasView: CanvasView, event: MotionEvent)
    fun onTouchMove(canvasView: CanvasView, event: MotionEvent)
}
