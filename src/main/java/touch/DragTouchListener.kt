/*
 * Compares the finger's screen Y at down and at up. A lift lower than the press collapses the
 * sheet; any other lift, a tap included, expands it.
 */
package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The sheet's drag handle: a downward drag collapses the sheet, an upward one expands it. */
class DragTouchListener(private val mode: Int, private val behavior: BottomSheetBehavior<View>) : View.OnTouchListener {
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.rawY
            MotionEvent.ACTION_UP -> behavior.state =
                if (event.rawY > downY) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        }
        // Consuming the down is what lets the up reach this listener.
        return true
    }
}
