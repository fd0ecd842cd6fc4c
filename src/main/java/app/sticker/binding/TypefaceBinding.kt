/*
 * Sets a text sticker's typeface. The old value is read from its text paint when the binding is
 * built, and Typeface.DEFAULT is used when that paint has no typeface.
 */
package app.sticker.binding

import action.StatefulCommand
import android.graphics.Typeface
import sticker.Sticker
import sticker.TextSticker

internal class TypefaceBinding(
    private val value: Typeface,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {


    override fun getType() = 2
    private val initialTypeface = sticker.textPaint.typeface ?: Typeface.DEFAULT
    override fun getOldValue(): Any = initialTypeface
    override fun getNewValue(): Any = value
    override fun getTarget(): Sticker = sticker
    override fun isUndoable() = true


    override fun apply(newValue: Any) {
        val typeface = newValue as Typeface
        // An exception from the setter is swallowed, and apply returns normally.
        runCatching { sticker.typeface = typeface }
    }
}
