/*
 * Sets a text sticker's font size from a pair of old and new sizes given by the caller, who also
 * decides through enabled whether the change can be undone.
 */
package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

class FloatBinding(
    private val oldSize: Float,
    private val newSize: Float,
    private val sticker: TextSticker,
    private val enabled: Boolean
) : StatefulCommand<Any>() {

    override fun getType() = 2
    override fun getOldValue(): Any = oldSize
    override fun getNewValue(): Any = newSize
    override fun getTarget(): Sticker = sticker
    override fun isUndoable() = enabled

    override fun apply(newValue: Any) {
        // Any Number is accepted and converted to Float: the text size.
        sticker.setFontSize((newValue as Number).toFloat())
    }
}
