/*
 * Switches one boolean text style on a text sticker, with mode choosing bold, strike-through,
 * bullets, numbering, caps or underline. The two flags serve as the old and new values and are
 * also exposed read-only through flagAValue and flagBValue. apply casts to Boolean and passes it
 * on to applyFlag, which callers may also call directly.
 */
package app.sticker.binding

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

class TextStyleBinding(
    private val flagA: Boolean,
    private val flagB: Boolean,
    private val sticker: TextSticker,
    private val mode: Int
) : StatefulCommand<Any>() {

    val flagAValue: Boolean get() = flagA
    val flagBValue: Boolean get() = flagB
    override fun getType() = 2

    override fun getTarget(): Sticker = sticker
    override fun getOldValue(): Any = flagAValue
    override fun getNewValue(): Any = flagBValue
    override fun isUndoable() = true


    // Mode 0 toggles bold, mode 1 strike-through, 3 bullets, 4 numbering, 5 caps, any other mode
    // underline.
    fun applyFlag(value: Boolean) {
        // Mode 2 has no branch of its own, so it falls through to underline like any other
        // unlisted value.
        when (mode) {
            0 -> {
                sticker.isBold = value
                // Bold and italic exclude each other: turning bold on clears italic, while turning
                // it off leaves italic alone.
                if (value) sticker.isItalic = false
                sticker.isDirty = false
            }

            1 -> sticker.setStrikeThrough(value)
            3 -> sticker.bulletList = value
            4 -> sticker.numberList = value
            5 -> sticker.capsLock = value
            else -> {
                // Underline is set on both the text paint and the stroke paint, so the fill and
                // the outline match.
                sticker.textPaint.isUnderlineText = value
                sticker.strokePaint.isUnderlineText = value
                sticker.isDirty = false
            }
        }
    }

    override fun apply(newValue: Any) {
        applyFlag(newValue as Boolean)
    }

}
