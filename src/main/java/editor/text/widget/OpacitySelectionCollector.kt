/*
 * Emits Expanded into the fragment's view-model sheet state to expand it.
 */
package editor.text.widget

import editor.sheet.SheetState

internal suspend fun collectOpacitySelection(fragment: TextOpacityFragment) {
    fragment.viewModel.sheetState.emit(
        SheetState.Expanded
    )
}
