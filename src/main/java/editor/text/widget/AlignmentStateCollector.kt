/*
 * Mirrors the editor's current layer into the alignment fragment while its view is at least
 * started, restarting on each new emission.
 */
package editor.text.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import sticker.TextSticker
import kotlinx.coroutines.flow.collectLatest

class AlignmentStateCollector(private val fragment: TextAlignmentFragment) {

    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.currentAction.collectLatest { layer ->
                val textSticker = layer as? TextSticker
                textSticker?.let { fragment.updateAlignmentButtons(it) }
                // Set even when the cast fails, so a non-text layer leaves alignment null.
                fragment.alignment = textSticker
            }
        }
    }
}
