package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

class FlagBinding(
    private val flagA: Boolean,
    private val flagB: Boolean,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {

    override val level = 2
    override val oldValue get() = flagA
    override val newValue get() = flagB
    override val target: Sticker get() = sticker
    override val isEnabled = true

    override fun apply(newValue: Any) {
        // Any non-Boolean value throws ClassCastException.
        val value = newValue as Boolean
        sticker.hasShadow = value
        // isDirty is cleared after the shadow toggle.
        sticker.isDirty = false
    }
}
