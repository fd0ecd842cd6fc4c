/*
 * Asks the editor's sheet to expand by emitting Expanded.
 */
package editor.text.widget

import editor.sheet.SheetState

internal suspend fun FontSizeFragment.collectFontSizeState() {
    viewModel.sheetState.emit(SheetState.Expanded)
}
