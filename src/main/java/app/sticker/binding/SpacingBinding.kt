/*
 * Applies one integer slider value to a text sticker, with mode choosing the target: character
 * spacing, uniform scale, shadow X offset, or word spacing for any other mode. applyValue holds
 * the switch and apply only converts its argument, so callers can also call applyValue directly.
 */
package app.sticker.binding

import action.StatefulCommand
import android.annotation.SuppressLint
import sticker.Sticker
import sticker.TextSticker

@SuppressLint("ObsoleteSdkInt")
class SpacingBinding(
    private val fromValue: Int,
    private val toValue: Int,
    private val sticker: TextSticker,
    private val enabled: Boolean,
    private val mode: Int
) : StatefulCommand<Any>() {


    override fun getType() = 2
    override fun getOldValue(): Any = fromValue
    override fun getNewValue(): Any = toValue
    override fun getTarget(): Sticker = sticker
    override fun isUndoable() = enabled

    fun applyValue(value: Int) {
        when (mode) {
            0 -> sticker.setCharSpacing(value)
            // Both scale factors get the same value, derived from the slider position.
            1 -> sticker.scaleX = (value.toFloat() / 20 + 1f).also { sticker.scaleY = it }
            2 -> {
                sticker.shadow.offsetX = value
                sticker.refreshShadow()
            }

            else -> {
                // The same spacing goes to both the text paint and the stroke paint, so both use
                // it.
                val spacing = value.toFloat()
                sticker.textPaint.wordSpacing = spacing
                sticker.strokePaint.wordSpacing = spacing
                sticker.textPaint.wordSpacing = spacing
            }
        }
    }

    override fun apply(newValue: Any) {
        applyValue((newValue as Number).toInt())
    }
}
