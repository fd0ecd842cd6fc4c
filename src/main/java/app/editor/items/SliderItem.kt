/*
 * Records an opacity change on a background image; apply passes whichever value it is given to
 * setOpacity, ignoring any error.
 */
package app.editor.items

import action.StatefulCommand
import sticker.Sticker
import image.BackgroundImage

/**
 * The caller supplies the old value; it is not read from the target.
 */
class SliderItem(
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
            target.setOpacity(value)
        }
    }
}
