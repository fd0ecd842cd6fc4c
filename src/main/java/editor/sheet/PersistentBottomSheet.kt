/*
 * Base fragment for an editor bottom sheet whose root ConstraintLayout is the sheet itself. On
 * start it attaches a BottomSheetBehavior and turns off the behavior's own dragging in favour of
 * custom touch listeners. It then opens the sheet expanded and publishes the peek height to the
 * activity-scoped EditorViewModel. A slide callback later reports positions to the view model's
 * sheetState flow.
 */
package editor.sheet

import android.annotation.SuppressLint
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import app.charu.photo_frame_collage_maker.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melbera.presentation.screen.editor.EditorViewModel

import touch.DragTouchListener

import kotlinx.coroutines.launch

abstract class PersistentBottomSheet : BaseFragment() {

    val viewModel: EditorViewModel by activityViewModels()

    private var behavior = BottomSheetBehavior<View>()

    abstract fun getRootLayout(): ConstraintLayout

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()

        // The root layout is the sheet itself (bottom_sheet_constraint_layout).
        behavior = BottomSheetBehavior.from(getRootLayout())
        // Dragging is handled by SheetTouchListener and DragTouchListener, not by the behavior.
        behavior.isDraggable = false

        getRootLayout()
            .setOnTouchListener(SheetTouchListener(behavior))

        getRootLayout().getViewById(R.id.dragView)
            .setOnTouchListener(DragTouchListener(1, behavior))

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sheetPeekHeight.value = behavior.peekHeight
        }

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Making the sheet hideable lets it slide to the hidden offset of -1.
        behavior.isHideable = true
        behavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Initialized at construction, so it is ready before onStart registers it.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            //do nothing
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Offsets are compared exactly: 0 is the collapsed position and -1 the hidden one, and
            // any value in between takes neither branch.
            if (slideOffset == 0f) {
                // emit suspends, so it runs in a coroutine tied to the view lifecycle.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.sheetState.emit(SheetState.Collapsed)
                    viewModel.sheetPeekHeight.value = behavior.peekHeight
                }
                Log.d("_fontAnimation", "onSlide: 0f")
            }else if (slideOffset == -1f) {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.sheetState.emit(SheetState.Expanded)
                }
                myApp().onSheetHidden()
                Log.d("_fontAnimation", "onSlide: -1f")
            }
        }
    }
}
