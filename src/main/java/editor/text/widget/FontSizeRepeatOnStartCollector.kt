/*
 * Mirrors the view model's current text sticker into the font-size slider while the view is
 * started.
 */
package editor.text.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import sticker.TextSticker

internal suspend fun FontSizeFragment.collectFontSizeRepeatOnStart() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A non-text sticker clears textModel but leaves the slider as it was.
        viewModel.currentAction.collectLatest { sticker ->
            val textSticker = sticker as? TextSticker
            textModel = textSticker
            if (textSticker != null) {
                binding!!.inputSeekBar.progress = textSticker.textPaint.textSize.toInt()
            }
        }
    }
}
