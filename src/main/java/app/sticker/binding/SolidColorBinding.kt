/*
 * Sets a text sticker's solid text colour. The old colour is read as the code of its colorSpec
 * when the binding is built, so build it before the colour changes.
 */
package app.sticker.binding

import action.StatefulCommand
import model.ResultCode
import sticker.Sticker
import sticker.TextSticker

internal class SolidColorBinding(
    private val value: Int,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {

    override fun getType() = 2
    /**
     * A colorSpec that is not a ResultCode makes this cast throw, so the binding cannot be
     * constructed.
     */
    private val initialColor = (sticker.colorSpec as ResultCode).code
    override fun getOldValue(): Any = initialColor
    override fun getNewValue(): Any = value
    override fun getTarget(): Sticker = sticker
    override fun isUndoable() = true


    override fun apply(newValue: Any) {
        val color = (newValue as Number).toInt()
        // Only the colorSpec assignment is guarded; setTextColor below runs even when that
        // assignment fails.
        runCatching { sticker.colorSpec = ResultCode(color) }
        // The colour is what the text is painted with.
        sticker.setTextColor(color)
    }
}
