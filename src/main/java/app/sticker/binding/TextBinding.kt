package app.sticker.binding

import action.StatefulCommand
import app.font.FontPath
import sticker.Sticker
import sticker.TextSticker

internal class TextBinding(
    private val value: FontPath,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {

    /**
     * A null font path is recorded as an empty string inside a FontPath whose first argument is 1.
     */
    private val initialText = FontPath(1, sticker.fontPath ?: "")
    override fun getType() = 2

    override fun getTarget(): Sticker = sticker
    override fun getOldValue(): Any = initialText
    override fun getNewValue(): Any = value
    override fun isUndoable() = true

    override fun apply(newValue: Any) {
        val text = newValue as FontPath
        // Only the path of the FontPath reaches the sticker, as its font path.
        runCatching { sticker.fontPath = text.path }
    }
}
