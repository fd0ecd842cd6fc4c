/*
 * Applies one float to a text sticker, with mode choosing the stroke width, the text alpha or the
 * line spacing. The caller supplies the old and new values and decides whether the change is
 * undoable.
 */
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

    override fun getType() = 2
    override fun getOldValue(): Any = fromValue
    override fun getNewValue(): Any = toValue
    override fun getTarget(): Sticker = sticker
    override fun isUndoable() = enabled

    override fun apply(newValue: Any) {
        // Any Number is converted to Float first. For mode 2 the value is then truncated, so 127.9
        // sets alpha 127.
        val value = (newValue as Number).toFloat()
        // Mode 0 sets the stroke paint width, mode 2 the text's alpha (0-255); every other mode
        // passes the same value to setLineSpacing.
        when (mode) {
            0 -> {
                sticker.strokePaint.strokeWidth = value
                sticker.isDirty = false
            }

            2 -> sticker.textPaint.alpha = value.toInt()
            else -> sticker.setLineSpacing(value)
        }
    }
}
