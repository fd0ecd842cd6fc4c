package com.melbera.presentation.screen.editor

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.editor.resource.ResourceSheetFragment
import editor.sheet.SheetState

private fun EditorActivity.onSheetStateChanged(state: SheetState) {
    when(state) {
        SheetState.Idle -> {
            binding.idleView.visibility = View.VISIBLE
            setPanelOffset(selectedIndex, 0)
        }
        SheetState.Expanded -> {
            binding.sheetContainer.visibility = View.VISIBLE
            // Expanded passes the sheet height with mode 1, while the other states pass
            // selectedIndex with mode 0.
            setPanelOffset(binding.sheetView.height, 1)
        }
        SheetState.Collapsed -> {
            binding.sheetContainer.visibility = View.INVISIBLE
            setPanelOffset(selectedIndex, 0)
        }
        SheetState.Hidden -> {
            // Only show the container while the resource sheet is neither expanded nor collapsed
            val sheet: ResourceSheetFragment? = resourceSheet
            // A null sheet or behavior fails both checks, so the container is shown.
            if (sheet?.bottomSheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED && sheet?.bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED) {
                binding.sheetContainer.visibility = View.VISIBLE
            }
        }
    }
}

/** The sheets' state changes: the features list shows, hides, and the canvas makes room. */
internal suspend fun EditorActivity.observeSheetState() {
    viewModel.sheetState.collect { onSheetStateChanged(it) }
}
