/*
 * Expands the editor sheet by emitting Expanded into the view model's sheet state.
 */
package editor.text.widget

import editor.sheet.SheetState

class AlignmentSyncCollector(private val fragment: TextAlignmentFragment) {

    suspend fun collect() {
        fragment.viewModel.sheetState.emit(SheetState.Expanded)
    }
}
