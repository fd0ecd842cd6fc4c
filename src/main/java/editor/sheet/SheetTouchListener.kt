package editor.sheet

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Keeps touches on an open sheet from reaching the canvas below it. */
class SheetTouchListener(private val behavior: BottomSheetBehavior<View>) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = behavior.state != BottomSheetBehavior.STATE_HIDDEN
}
