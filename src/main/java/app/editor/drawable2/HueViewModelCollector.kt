/*
 * Suspends until Expanded is emitted into the shared view model's sheetState.
 */
package app.editor.drawable2

import editor.sheet.SheetState

suspend fun DrawableFeatureHueFragment.collectHueViewModel() {
    viewModel3.sheetState.emit(SheetState.Expanded)
}
