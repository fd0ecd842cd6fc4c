/*
 * Mirrors the editor's current action into the style fragment while its view is STARTED, updating
 * the style buttons only when that action is a TextSticker.
 */
package editor.text.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import sticker.TextSticker

internal suspend fun TextFeatureStyleFragment.collectStyleState(){
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.currentAction.collectLatest {
            val existingTextItem = it as? TextSticker
            if (existingTextItem != null) {
                this@collectStyleState.updateStyleButtons(existingTextItem)
            }
            // Set on every emission, so a non-text action clears it to null.
            currentItem = existingTextItem
        }
    }
}
