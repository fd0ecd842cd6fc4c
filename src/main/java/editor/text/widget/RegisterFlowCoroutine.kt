/*
 * Keeps textItem on the latest TextSticker from stickers; other emissions leave it unchanged.
 */
package editor.text.widget

import kotlinx.coroutines.flow.collectLatest
import sticker.TextSticker

internal suspend fun TextFeatureSelreVio.registerFlow() {
    viewModel.stickers.collectLatest { sticker ->
        if (sticker is TextSticker) textItem = sticker
    }
}
