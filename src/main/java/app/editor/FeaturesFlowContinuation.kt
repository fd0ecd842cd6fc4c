/*
 * Picks the feature list for the sticker's type and sets it as stickerFlow's value: text stickers
 * get textFeatures, background images get features, and drawing stickers or any other type get an
 * empty list.
 */
package app.editor

import app.sticker.Sticker
import app.sticker.TextSticker
import background.BackgroundImage
import com.melbera.presentation.screen.editor.EditorViewModel
import drawing.DrawingSticker

class FeaturesFlowContinuation(
    private val viewModel: EditorViewModel
) {
    suspend fun run(sticker: Sticker) {
        viewModel.stickerFlow.value = when (sticker) {
            is TextSticker -> {
                viewModel.textFeatures
            }

            is DrawingSticker -> {
                emptyList()
            }

            is BackgroundImage -> {
                viewModel.features
            }

            else -> {
                emptyList()
            }
        }
    }
}
