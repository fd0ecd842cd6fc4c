package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

internal class StyleBinding(
    private val value: TextSticker.Alignment,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {

    /**
     * Captured at construction, so the old value is the alignment from before this command changed
     * anything.
     */
    private val initialValue = sticker.alignment
    override val level = 2

    override val target: Sticker get() = sticker
    override val oldValue get() = initialValue
    override val newValue get() = value
    override val isEnabled = true


    override fun apply(newValue: Any) {
        val alignment = newValue as TextSticker.Alignment
        // Exceptions from the setter are swallowed.
        runCatching { sticker.alignment = alignment }
    }
}
