/*
 * Records a shadow colour change on a background image; apply writes whichever colour it is given
 * to the target's shadow, ignoring any error.
 */
package app.editor.items

import action.StatefulCommand
import sticker.Sticker
import image.BackgroundImage

class ColorItem(private val newValue: Int, private val target: BackgroundImage) : StatefulCommand<Int>() {
    private val isMergeable: Boolean = true
    /**
     * Captured when the item is built, before the new colour is applied.
     */
    private val oldValue: Int = target.shadow.color
    private val type: Int = 2

    override fun isMergeable(): Boolean = isMergeable

    override fun getType(): Int = type

    override fun getNewValue(): Int = newValue

    override fun getOldValue(): Int = oldValue

    override fun getTarget(): Sticker = target

    override fun apply(value: Int) {
        runCatching {
            target.shadow.color = value
        }
    }
}
