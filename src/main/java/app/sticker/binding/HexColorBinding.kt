/*
 * Sets a text sticker's shadow colour from a hex string. The old value is the current shadow
 * colour, which DrawableUtils turns into a string when the binding is built.
 */
package app.sticker.binding

import action.StatefulCommand
import android.graphics.Color
import sticker.Sticker
import sticker.TextSticker
import util.DrawableUtils

internal class HexColorBinding(
    private val value: String,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {


    override fun getType() = 2
    private val initialHex = DrawableUtils.toHexString(sticker.shadow.color)
    override fun getOldValue(): Any = initialHex
    override fun getNewValue(): Any = value
    override fun getTarget(): Sticker = sticker
    override fun isUndoable() = true

    override fun apply(newValue: Any) {
        val hex = newValue as String
        runCatching {
            // Color.parseColor accepts forms such as #RRGGBB. A string it cannot parse throws,
            // runCatching swallows the error, and both the colour change and the refresh are
            // skipped.
            val color = Color.parseColor(hex)
            sticker.shadow.color = color
            sticker.refreshShadow()
        }
    }
}
