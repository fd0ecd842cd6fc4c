/*
 * Records a change to the alpha of a background image's shadow colour, leaving its red, green and
 * blue parts as they are.
 */
package app.editor.items

import action.StatefulCommand
import android.graphics.Color
import sticker.Sticker
import app.sticker.StickerShadow
import image.BackgroundImage

class TintAlphaItem(
    private val oldValue: Int,
    private val newValue: Int,
    private val target: BackgroundImage,
    private val isMergeable: Boolean
) : StatefulCommand<Int>() {
    private val type: Int = 2

    override fun isMergeable(): Boolean = isMergeable

    override fun getType(): Int = type

    override fun getNewValue(): Int = newValue

    override fun getOldValue(): Int = oldValue

    override fun getTarget(): Sticker = target

    override fun apply(value: Int) {
        runCatching {
            val shadow: StickerShadow = target.shadow
            // Channels come from the shadow's current colour, e.g. 0x80336699 with value 255 gives
            // 0xFF336699.
            var colorInt: Int = shadow.color
            shadow.color = Color.argb(value, (colorInt shr 16) and 255, (colorInt shr 8) and 255, colorInt and 255)
        }
    }
}
