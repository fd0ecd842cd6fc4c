/*
 * Sets a text sticker's italic flag as an always-undoable command; the caller supplies both flag
 * states as the old and new values.
 */
package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

internal class ItalicBinding(
    private val defaultFlag: Boolean,
    private val currentFlag: Boolean,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {


    override fun getType() = 2
    override fun getOldValue(): Any = defaultFlag
    override fun getNewValue(): Any = currentFlag
    override fun getTarget(): Sticker = sticker
    override fun isUndoable() = true


    override fun apply(newValue: Any) {
        val flag = newValue as Boolean
        sticker.isItalic = flag
        // Italic and bold exclude each other: turning italic on clears bold, while turning it off
        // leaves bold as it was.
        if (flag) sticker.isBold = false
        sticker.isDirty = false
    }
}
