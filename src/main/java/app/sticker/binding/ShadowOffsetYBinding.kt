/*
 * Moves a text sticker's shadow vertically, storing the old and new offsets as integers. The
 * caller decides through enabled whether the change can be undone.
 */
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


    override fun getType() = 2
    override fun getOldValue(): Any = initialValue
    override fun getNewValue(): Any = value
    override fun getTarget(): Sticker = sticker
    override fun isUndoable() = enabled

    override fun apply(newValue: Any) {
        // Any Number is accepted; a Float is truncated, so 3.7 becomes an offset of 3.
        sticker.shadow.offsetY = (newValue as Number).toInt()
        sticker.refreshShadow()
    }
}
