/*
 * Toggles whether a text sticker draws a shadow, keeping both flag states as the command's old and
 * new values; it is always reported as undoable.
 */
package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

class FlagBinding(
    private val flagA: Boolean,
    private val flagB: Boolean,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {

    override fun getType() = 2
    override fun getOldValue(): Any = flagA
    override fun getNewValue(): Any = flagB
    override fun getTarget(): Sticker = sticker
    override fun isUndoable() = true

    override fun apply(newValue: Any) {
        // A non-Boolean argument throws ClassCastException here, before the sticker is touched.
        val value = newValue as Boolean
        sticker.hasShadow = value
        sticker.isDirty = false
    }
}
