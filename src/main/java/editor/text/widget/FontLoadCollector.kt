/*
 * Expands the editor's sheet by emitting the Expanded state on the view model's sheet-state flow,
 * and the call suspends if emit does.
 */
package editor.text.widget

import editor.sheet.SheetState

    suspend fun FontLoadCollector(
        fragment: TextFeatureFontFragment
    ) {
        val viewModel = fragment.requireEditorViewModel()
        viewModel.sheetState.emit(SheetState.Expanded.instance)
    }

/** The Expanded state (its Java name). */
private val SheetState.Expanded.instance get() = this
