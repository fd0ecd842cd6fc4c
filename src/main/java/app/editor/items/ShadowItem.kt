package app.editor.items

import action.StatefulCommand
import sticker.Sticker
import image.BackgroundImage

/*
 * This class is used to move the shadow around
 * the image in x Axis.
 */
class ShadowItem
    (
    private val oldValue: Int,
    private val newValue: Int,
    private val target: BackgroundImage,
    private val isMergeable: Boolean
) : StatefulCommand<Int>() {

    // The type of this item
    private val type: Int = 2

    // Returns true if this item is mergeable with others
    override fun isMergeable(): Boolean = isMergeable

    // Returns the type of this item
    override fun getType(): Int = type

    // Returns the new value of the shadow offset
    override fun getNewValue(): Int = newValue

    // Returns the old value of the shadow offset
    override fun getOldValue(): Int = oldValue

    // Returns the target object that this command applies to
    override fun getTarget(): Sticker = target



    // The offset is passed through unchanged. Unlike RadiusItem, there is no clamping, so negative
    // values reach the shadow as given.
    override fun apply(value: Int) {
        runCatching {
            target.shadow.dx = value
        }
    }
}
