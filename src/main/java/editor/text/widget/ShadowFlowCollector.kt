package editor.text.widget

import sticker.Sticker
import sticker.TextSticker

    suspend fun ShadowFlowCollector(
        fragment: TextFeatureShadowFragment,
        item: Sticker?
    ) {
        // Non-text selections return early and leave editorState as it was.
        val textSticker = item as? TextSticker ?: return
        fragment.editorState = textSticker
        fragment.updateSelection(textSticker, 1)

        val state = fragment.editorState!!
        val shadowColor = state.getColors().value
        fragment.binding.btnColorPicker.setCardBackgroundColor(shadowColor)
    }
