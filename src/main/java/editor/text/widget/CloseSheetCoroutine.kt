package editor.text.widget

import editor.sheet.SheetState

internal suspend fun TextFeatureSelreVio.closeSheet() {
    // Suspends until the emit completes, so it must run inside a coroutine.
    viewModel.sheetState.emit(SheetState.Expanded)
}
