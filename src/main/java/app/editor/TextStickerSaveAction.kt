package app.editor

import sticker.TextSticker
import com.melbera.presentation.screen.editor.EditorViewModel
import design.model.Layer

class TextStickerSaveAction(
    private val viewModel: EditorViewModel,
    private val textSticker: TextSticker,
    private val item: Layer
) : () -> Unit {
    /**
     * Passed to loadFont. When it is invoked, it adds the text sticker under its layer's id.
     */
    override fun invoke() {
        viewModel.addSticker(
            textSticker,
            item.id
        )
    }
}
