package app.editor.items

import action.StatefulCommand
import image.BackgroundImage
import sticker.Sticker

/** Turns the hue of an image layer, in degrees; only a committed change is recorded for undo. */
class HueItem(
    private val oldValue: Int,
    private val newValue: Int,
    private val target: BackgroundImage,
    private val isMergeable: Boolean
) : StatefulCommand<Int>() {
    override fun isMergeable(): Boolean = isMergeable
    override fun getNewValue(): Int = newValue
    override fun getOldValue(): Int = oldValue
    override fun getTarget(): Sticker = target
    override fun apply(value: Int) {
        target.hue = value
    }
}
