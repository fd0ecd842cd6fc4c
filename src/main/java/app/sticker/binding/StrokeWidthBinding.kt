package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

class StrokeWidthBinding(
    private val fromValue: Float,
    private val toValue: Float,
    private val sticker: TextSticker,
    private val enabled: Boolean,
    private val mode: Int
) : StatefulCommand<Any>() {

    override val level = 2
    override val oldValue get() = fromValue
    override val newValue get() = toValue
    override val target: Sticker get() = sticker
    override val isEnabled get() = enabled

    override fun apply(newValue: Any) {
        val value = (newValue as Number).toFloat()
        // Mode 0 sets the stroke paint width; every other mode passes the same value to
        // setLineSpacing.
        when (mode) {
            0 -> {
                sticker.strokePaint.strokeWidth = value
                // isDirty is cleared only on the stroke-width path.
                sticker.isDirty = false
            }

            else -> sticker.setLineSpacing(value)
        }
    }
}
