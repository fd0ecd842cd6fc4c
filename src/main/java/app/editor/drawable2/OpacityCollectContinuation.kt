/*
 * Pushes SheetState.Expanded into the view model's sheet state flow.
 */
package app.editor.drawable2

import editor.sheet.SheetState

internal suspend inline fun DrawableFeatureOpacityFragment.emitExpandedSheet() {
    viewModel.sheetState.emit(SheetState.Expanded)
}
