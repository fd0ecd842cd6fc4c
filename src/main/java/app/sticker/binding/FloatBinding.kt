package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

class FloatBinding(
    private val value: Float,
    private val initial: Float,
    private val sticker: TextSticker,
    private val enabled: Boolean
) : StatefulCommand<Any>() {

    override val level = 2
    override val oldValue get() = value
    override val newValue get() = initial
    override val target: Sticker get() = sticker
    /**
     * Enablement comes from the caller.
     */
    override val isEnabled get() = enabled

    override fun apply(newValue: Any) {
        // Any Number is accepted and converted to Float before rotating.
        sticker.setRotation((newValue as Number).toFloat())
    }
}
