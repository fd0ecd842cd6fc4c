/*
 * Sets the colour of a text sticker's stroke paint. The old colour is read from that same paint
 * when the binding is built, and the change is always undoable.
 */
package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

class TextColorBinding(
    private val value: Int,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {

    private val initialColor = sticker.strokePaint.color
    override fun getType() = 2

    override fun getOldValue(): Any = initialColor
    override fun getNewValue(): Any = value
    override fun getTarget(): Sticker = sticker
    override fun isUndoable() = true

    override fun apply(newValue: Any) {
        val color = (newValue as Number).toInt()
        // Any Number works; a Long colour is narrowed to Int and keeps its low 32 bits.
        runCatching { sticker.strokePaint.color = color }
    }
}
