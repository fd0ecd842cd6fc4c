/*
 * Stops a RecyclerView that scrolls along only one axis from starting a scroll when the gesture
 * leans mainly along the other axis. The touch side records the active pointer's down position and
 * its offset on each move, and it never intercepts events. The scroll side reads that offset when
 * the state moves from idle to dragging. Both listeners must be registered on the same
 * RecyclerView, or the deltas stay zero.
 */
package app.ui2

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class EdgeScrollListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var downX = 0
    private var downY = 0
    private var deltaX = 0
    private var deltaY = 0
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        val prevState = scrollState
        scrollState = state
        // Only idle to dragging counts, so a fling that is caught while settling is left alone.
        val confirmedScrolling =
            state == RecyclerView.SCROLL_STATE_DRAGGING && prevState == RecyclerView.SCROLL_STATE_IDLE
        val layoutManager = recyclerView.layoutManager
        if (layoutManager == null || !confirmedScrolling) {
            return
        }
        val horiz = layoutManager.canScrollHorizontally()
        val vert = layoutManager.canScrollVertically()
        // When both axes scroll, or neither does, there is no wrong axis to judge. Example: in a
        // horizontal list, deltaX 10 and deltaY 30 means the gesture is mostly vertical, so the
        // scroll is stopped.
        if (horiz != vert) {
            if (horiz && abs(deltaY) > abs(deltaX)) {
                recyclerView.stopScroll()
            } else if (vert && abs(deltaX) > abs(deltaY)) {
                recyclerView.stopScroll()
            }
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5f before toInt rounds the non-negative coordinate to the nearest
                // pixel, so 12.6 becomes 13.
                downX = (e.x + 0.5f).toInt()
                downY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                activePointerId = e.getPointerId(actionIndex)
                downX = (e.getX(actionIndex) + 0.5f).toInt()
                downY = (e.getY(actionIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(activePointerId)
                // The deltas freeze once dragging starts, so the check sees the offset from before
                // the drag began. A pointer that is no longer present gives index -1 and is
                // skipped.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = (e.getX(index) + 0.5f).toInt()
                    val y = (e.getY(index) + 0.5f).toInt()
                    deltaX = x - downX
                    deltaY = y - downY
                }
            }
        }
        // Returning false leaves every event to the RecyclerView's own handling.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
