package androidx.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/** Hold to repeat: while a view is held down, its action runs again and again. */
object ColorSpec {
    const val HOLD_DELAY = 400L
    const val REPEAT_DELAY = 100L

    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun setOnHoldAction(view: View, action: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        var repeated = false
        val repeat = object : Runnable {
            override fun run() {
                repeated = true
                action()
                handler.postDelayed(this, REPEAT_DELAY)
            }
        }
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    repeated = false
                    handler.postDelayed(repeat, HOLD_DELAY)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(repeat)
                    // After a hold the release is not also a click.
                    if (repeated) v.isPressed = false
                    return@setOnTouchListener repeated
                }
            }
            false
        }
    }
}
