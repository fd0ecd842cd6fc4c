/*
 * Two suspend extensions, one per sheet, each emit SheetState.Expanded into their view model's
 * sheet-state flow.
 */
package editor.text.widget

import editor.sheet.SheetState

internal suspend fun TextFeatureSelreVio.closeSheet() {
    viewModel.sheetState.emit(SheetState.Expanded)
}

internal suspend fun TextShadowFragment.closeSheetCoroutine() {
    editorViewModel.sheetState.emit(SheetState.Expanded)
}
