package app.sticker.binding

import action.StatefulCommand
import android.graphics.Typeface
import sticker.Sticker
import sticker.TextSticker

internal class TypefaceBinding(
    private val value: Typeface,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {


    override val level = 2
    /**
     * A null paint typeface is recorded as Typeface.DEFAULT, so undo restores a concrete typeface
     * and never null.
     */
    private val initialTypeface = sticker.textPaint.typeface ?: Typeface.DEFAULT
    override val oldValue get() = initialTypeface
    override val newValue get() = value
    override val target: Sticker get() = sticker
    override val isEnabled = true


    override fun apply(newValue: Any) {
        val typeface = newValue as Typeface
        runCatching { sticker.typeface = typeface }
    }
}
