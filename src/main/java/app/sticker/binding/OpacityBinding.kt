/*
 * Sets the opacity of a background image, which serves as the sticker target. The caller gives the
 * from and to values and decides whether the change is undoable.
 */
package app.sticker.binding

import action.StatefulCommand
import image.BackgroundImage
import sticker.Sticker

internal class OpacityBinding(
    private val fromValue: Int,
    private val toValue: Int,
    private val sticker: BackgroundImage,
    private val enabled: Boolean
) : StatefulCommand<Any>() {

    override fun getType() = 2
    override fun getOldValue(): Any = fromValue
    override fun getNewValue(): Any = toValue
    override fun getTarget(): Sticker = sticker
    override fun isUndoable() = enabled


    override fun apply(newValue: Any) {
        val value = (newValue as Number).toInt()
        // Any exception from setOpacity is discarded, and apply returns normally.
        runCatching { sticker.setOpacity(value) }
    }
}
