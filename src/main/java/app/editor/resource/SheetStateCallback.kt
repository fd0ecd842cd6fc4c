/*
 * A bottom-sheet callback that adjusts the bottom margin of the owner's RecyclerView as the sheet
 * slides, and reports size changes to the owner. onStateChanged does nothing, so all the work
 * happens in onSlide. onSlide reads the owner's binding and behavior, so it needs the owner's view
 * to exist.
 */
package app.editor.resource

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ColorPickerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(
    val owner: ResourceSheetFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(view: View, slideOffset: Float) {
        val height = view.height
        val resourceSheetFragment = owner
        val collapsedOffset = resourceSheetFragment.bottomSheetBehavior.peekHeight
        // slideOffset runs from -1 when hidden, through 0 when collapsed, to 1 when expanded. For
        // a 1200-pixel sheet, an offset of 0.5 gives 600, and the end offsets 0 and -1 give 0 and
        // -1200.
        val currentPosition = (height * slideOffset).toInt()

        val binding: ColorPickerBinding = resourceSheetFragment.binding!!
        val layoutParams = (binding.e as RecyclerView).layoutParams as ViewGroup.MarginLayoutParams

        // Only the exact end offsets match these tests. Any value in between takes the last
        // branch.
        if (slideOffset == 0f) {
            // Collapsed
            resourceSheetFragment.onSizeChanged(collapsedOffset, currentPosition)

            // Update bottom margin
            val behavior = resourceSheetFragment.bottomSheetBehavior
            // When collapsed, the margin is the part of the sheet below the peek height; for
            // example, 1200 - 300 gives 900, which lifts the list's bottom edge by that much.
            layoutParams.bottomMargin = height - behavior.peekHeight
            (binding.e as RecyclerView).layoutParams = layoutParams

        } else if (slideOffset == -1f) {
            // Hidden
            resourceSheetFragment.onSizeChanged(collapsedOffset, currentPosition)

            // When hidden or moving, the margin is reset so the list fills the sheet again.
            layoutParams.bottomMargin = 0
            (binding.e as RecyclerView).layoutParams = layoutParams

        } else {
            // Expanded or anywhere in between
            layoutParams.bottomMargin = 0
            (binding.e as RecyclerView).layoutParams = layoutParams
        }
    }
}
