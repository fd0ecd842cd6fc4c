/*
 * Asks the editor's bottom sheet to expand by emitting Expanded into its sheet state.
 */
package editor.text.widget

import com.melbera.presentation.screen.editor.EditorViewModel
import editor.sheet.SheetState

internal suspend fun collectBackgroundSelection(editorViewModel: EditorViewModel) {
    editorViewModel.sheetState.emit(
        SheetState.Expanded
    )
}
