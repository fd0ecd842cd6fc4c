/*
 * Sets the blur of a text sticker's shadow as a command with old and new integer values. The
 * enabled flag decides whether it can be undone.
 */
package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

class ShadowRadiusBinding(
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

        // Any Number is accepted; a Float such as 4.9 is truncated to a blur of 4 before the
        // shadow is refreshed.
        sticker.shadow.blur = (newValue as Number).toInt()
        sticker.refreshShadow()
    }
}
