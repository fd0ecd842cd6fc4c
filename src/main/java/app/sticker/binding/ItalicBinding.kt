package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

internal class ItalicBinding(
    private val defaultFlag: Boolean,
    private val currentFlag: Boolean,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {


    override val level = 2
    override val oldValue get() = defaultFlag
    override val newValue get() = currentFlag
    override val target: Sticker get() = sticker
    override val isEnabled = true


    override fun apply(newValue: Any) {
        val flag = newValue as Boolean
        sticker.isItalic = flag
        // Mirrors the bold command: enabling italic clears bold, while disabling italic leaves
        // bold untouched.
        if (flag) sticker.isBold = false
        // isDirty is cleared after the style change.
        sticker.isDirty = false
    }
}
