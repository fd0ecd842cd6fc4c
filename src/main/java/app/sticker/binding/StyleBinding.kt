/*
 * Sets a text sticker's alignment. The old alignment is taken from the sticker when the binding is
 * built, so create the binding before the alignment changes.
 */
package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

internal class StyleBinding(
    private val value: TextSticker.Alignment,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {

    private val initialValue = sticker.alignment
    override fun getType() = 2

    override fun getTarget(): Sticker = sticker
    override fun getOldValue(): Any = initialValue
    override fun getNewValue(): Any = value
    override fun isUndoable() = true


    override fun apply(newValue: Any) {
        val alignment = newValue as TextSticker.Alignment
        // An exception from the setter is swallowed by runCatching, and apply returns normally.
        runCatching { sticker.alignment = alignment }
    }
}
