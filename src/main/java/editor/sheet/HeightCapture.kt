/*
 * Stores a view's height in the first slot of the given array at the next global layout, then
 * unregisters itself so it runs only once.
 */
package editor.sheet

import android.view.View
import android.view.ViewTreeObserver

class HeightCapture(
    val heights: IntArray,
    val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        heights[0] = view.height
        val observer: ViewTreeObserver = view.viewTreeObserver
        observer.removeOnGlobalLayoutListener(this)
    }
}
