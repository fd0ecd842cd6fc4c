package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

class TextColorBinding(
    private val value: Int,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {

    /**
     * The old value is the stroke paint color at construction, and apply writes to that same
     * paint.
     */
    private val initialColor = sticker.strokePaint.color
    override val level = 2

    override val oldValue get() = initialColor
    override val newValue get() = value
    override val target: Sticker get() = sticker
    override val isEnabled = true

    override fun apply(newValue: Any) {
        val color = (newValue as Number).toInt()
        runCatching { sticker.strokePaint.color = color }
    }
}
