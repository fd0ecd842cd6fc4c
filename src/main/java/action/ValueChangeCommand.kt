/*
 * Records a change to one sticker as an undoable command, either an image's drawable or a text
 * sticker's text. The private constructor packs both cases into four loosely typed fields, and
 * every override switches on mode to cast them back.
 */
package action

import android.graphics.drawable.Drawable
import image.BackgroundImage
import sticker.Sticker
import sticker.TextSticker

// mode 0 swaps the drawable of a background image, mode 1 replaces the text of a text sticker
class ValueChangeCommand private constructor(
    private val mode: Int,
    private val oldValue: Any?,
    private val newValue: Any,
    private val target: Any
) : StatefulCommand<Any?>() {

    private val undoable = true
    private val type = 2

    constructor(
        oldValue: Drawable?,
        newValue: Drawable,
        sticker: BackgroundImage
    ) : this(0, oldValue, newValue, sticker)

    constructor(oldValue: String, sticker: TextSticker)
            : this(1, oldValue, sticker, sticker.text)

    override fun isUndoable() = undoable

    override fun getType() = type

    override fun getNewValue(): Any? = when(mode) {
        0 -> newValue as Drawable
        else -> oldValue as String
    }

    override fun getOldValue(): Any? = when(mode) {
        0 -> oldValue as Drawable?
        else -> target as String
    }

    override fun apply(state: Any?) {
        when(mode) {
            0 -> (target as BackgroundImage).let {
                // Undo to an image that had no drawable leaves it empty again.
                if (state == null) return it.setDrawable(null)
                val drawable = state as Drawable
                // The bounds match the image's size truncated to whole pixels, e.g. 120.7 by 80.2
                // gives 0, 0, 120, 80.
                drawable.setBounds(0, 0, it.width.toInt(), it.height.toInt())
                it.setDrawable(drawable)
            }
            else -> (newValue as TextSticker).updateText(state as String)
        }
    }

    override fun getTarget(): Sticker = when(mode) {
        0 -> target as BackgroundImage
        else -> newValue as TextSticker
    }
}
