/*
 * Suspends until Expanded is emitted on the nudge fragment's sheetState flow.
 */
package app.editor.drawable2

import editor.sheet.SheetState

suspend fun DrawableNudgeFragment.featureNudgeCollect() {
    viewModel.sheetState.emit(SheetState.Expanded)
}
