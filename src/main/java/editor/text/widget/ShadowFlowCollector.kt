/*
 * Syncs the shadow fragment with a newly selected sticker. Anything but a text sticker is ignored.
 * A text sticker is stored, selected in blur mode, and its shadow color is shown on the color
 * button.
 */
package editor.text.widget

import sticker.Sticker
import sticker.TextSticker

    suspend fun ShadowFlowCollector(
        fragment: TextShadowFragment,
        item: Sticker?
    ) {
        val textSticker = item as? TextSticker ?: return
        fragment.editorState = textSticker
        fragment.updateSelection(textSticker, ShadowMode.BLUR)

        val state = fragment.editorState!!
        val shadowColor = state.shadow.color
        fragment.binding!!.btnColorPicker.setCardBackgroundColor(shadowColor)
    }
