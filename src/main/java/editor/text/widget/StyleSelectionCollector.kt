/*
 * Emits Expanded into the style fragment's view-model sheet state, expanding it.
 */
package editor.text.widget

import editor.sheet.SheetState

internal suspend fun collectStyleSelection(fragment: TextFeatureStyleFragment) {
    fragment.viewModel.sheetState.emit(
        SheetState.Expanded
    )
}
