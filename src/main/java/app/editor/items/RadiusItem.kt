package app.editor.items

import action.StatefulCommand
import sticker.Sticker
import image.BackgroundImage

/*
* This class is used to change the blur radius of the
* target's shadow
*/
class RadiusItem
    (
    private val oldValue: Int,
    private val newValue: Int,
    private val target: BackgroundImage,
    private val isMergeable: Boolean
) : StatefulCommand<Int>() {
    // The type of the item
    private val type: Int = 2

    // Indicates if the item is mergeable with another item
    override fun isMergeable(): Boolean = isMergeable

    // Returns the type of the item
    override fun getType(): Int = type

    // Returns the new value of the item
    override fun getNewValue(): Int = newValue

    // Returns the old value of the item
    override fun getOldValue(): Int = oldValue

    // Returns the target of the command
    override fun getTarget(): Sticker = target

    // Applies the transformation to set the new radius
    override fun apply(value: Int) {
        // Any value below 1, old or new, is applied as 1. Applying a stored zero or negative value
        // therefore leaves a blur of 1, not that value.
        runCatching {
            // The blur radius is at least 1
            if (value < 1) {
                target.shadow.blur = 1
            } else {
                target.shadow.blur = value
            }
        }
    }
}
