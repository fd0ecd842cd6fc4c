package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The sheet's drag handle: the sheet can be dragged only while the handle is held. */
class DragTouchListener(private val mode: Int, private val behavior: BottomSheetBehavior<View>) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> behavior.isDraggable = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> behavior.isDraggable = false
        }
        return false
    }
}
