/*
 * States of the editor bottom sheet, emitted through the view model's sheetState.
 */
package editor.sheet

sealed class SheetState {

    object Expanded : SheetState()

    object Collapsed : SheetState()

    object Idle : SheetState()

    object Hidden : SheetState()

}
