/*
 * Records a tint change on a background image; apply sets whichever colour it receives, and
 * runCatching swallows any error it throws.
 */
package app.editor.items

import action.StatefulCommand
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import sticker.Sticker
import image.BackgroundImage

class ColorFilterItem(private val newValue: Int, private val target: BackgroundImage) : StatefulCommand<Int>() {
    private val type: Int = 2
    /**
     * Read at construction, so the item must be built before the colour changes.
     */
    private val oldValue: Int = target.getColor()
    private val isMergeable: Boolean = true

    override fun isMergeable(): Boolean = isMergeable

    override fun getType(): Int = type

    override fun getNewValue(): Int = newValue

    override fun getOldValue(): Int = oldValue

    override fun getTarget(): Sticker = target

    override fun apply(value: Int) {
        runCatching {
            target.setColor(value)
            var colorFilter: PorterDuffColorFilter? = null
            // Zero clears the tint with a null filter; other values tint the drawable's opaque
            // pixels via SRC_IN.
            if (value != 0) {
                colorFilter = PorterDuffColorFilter(value, PorterDuff.Mode.SRC_IN)
            }
            target.colorFilter = colorFilter
            target.getDrawable()?.setColorFilter(colorFilter)
        }
    }
}
