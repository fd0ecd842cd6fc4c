/*
 * While the fragment's view is started, tracks the editor's selected sticker and keeps the
 * fragment's editorState pointing at it when it is a text sticker.
 */
package editor.text.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import model.ResultCode
import sticker.TextSticker
import util.DrawableUtils

    suspend fun FontStartedCollector(
        fragment: TextFeatureFontFragment
    ) = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val viewModel = fragment.requireEditorViewModel()
        val flow = viewModel.selectedSticker
        DrawableUtils.collectFlow(flow) {

            // Any other selection, or none, sets editorState to null.
            val item = it as? TextSticker
            fragment.editorState = item
            if (item != null) {
                val hasResultCode = item.resultCode is ResultCode
            }
        }
    }
