/*
 * Bottom sheet callback that keeps the sheet of the given behavior fully open. Sliding is ignored,
 * and any move to the collapsed state at once sets the state back to expanded.
 */
package selrevio

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetExpandCallback(private val behavior: BottomSheetBehavior<FrameLayout>) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    // Expands the sheet again whenever it collapses
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
