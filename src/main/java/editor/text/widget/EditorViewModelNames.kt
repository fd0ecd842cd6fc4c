package editor.text.widget

import action.EditAction
import com.melbera.presentation.screen.editor.EditorViewModel
import java.io.File
import kotlinx.coroutines.flow.map
import sticker.TextSticker

// The editor view model's members under the names the text tools call them by.

/** Applies a command to the canvas and records it for undo (handleAction). */
internal fun EditorViewModel.dispatch(action: EditAction) = handleAction(action)

internal fun EditorViewModel.applyBinding(action: EditAction) = handleAction(action)

internal fun EditorViewModel.submitBinding(action: EditAction) = handleAction(action)

internal fun EditorViewModel.updateBitmapBinding(action: EditAction) = handleAction(action)

/** The selected layer (currentAction). */
internal val EditorViewModel.selectedSticker get() = currentAction

internal val EditorViewModel.flow get() = currentAction

/** The selected text layer, or null when the selection is no text. */
internal val EditorViewModel.sharedTextItem get() = currentAction.map { it as? TextSticker }

/** Downloads a font into the fonts folder (downloadFont). */
internal suspend fun EditorViewModel.loadFont(fontFamily: String, url: String, onResult: (File?) -> Unit) =
    downloadFont(fontFamily, url, onResult)
