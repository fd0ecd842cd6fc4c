/*
 * Changes only the alpha of a text sticker's shadow colour. The caller supplies the old and new
 * alpha values, and the enabled flag decides whether the change is undoable.
 */
package app.sticker.binding

import action.StatefulCommand
import android.graphics.Color
import sticker.Sticker
import sticker.TextSticker

class ColorAlphaBinding(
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
        val alpha = (newValue as Number).toInt()
        val shadow = sticker.shadow
        val color = shadow.color
        // Replace only the alpha channel, keeping the RGB channels of the current color.
        shadow.color = Color.argb(alpha, color shr 16 and 0xFF, color shr 8 and 0xFF, color and 0xFF)
        // Runs after the colour is set, so the refresh uses the new alpha.
        sticker.refreshShadow()
    }
}
