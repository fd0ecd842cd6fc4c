package editor.text.widget

import editor.sheet.SheetState

internal suspend fun TextFeatureShadowFragment.closeSheetCoroutine() {
  // Emitting can suspend until the flow accepts the Expanded state.
  requireEditorViewModel().sheetStateFlow.emit(SheetState.Expanded)
}
