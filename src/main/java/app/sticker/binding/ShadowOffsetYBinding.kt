package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

class ShadowOffsetYBinding(
    private val initialValue: Int,
    private val value: Int,
    private val sticker: TextSticker,
    private val enabled: Boolean
) : StatefulCommand<Any>() {


    override val level = 2
    override val oldValue get() = initialValue
    override val newValue get() = value
    override val target: Sticker get() = sticker
    override val isEnabled get() = enabled

    override fun apply(newValue: Any) {
        // Fractional numbers truncate toward zero, so 2.7 becomes 2, and refreshShadow then runs.
        sticker.shadow.offsetY = (newValue as Number).toInt()
        sticker.refreshShadow()
    }
}
