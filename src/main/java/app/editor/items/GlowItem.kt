package app.editor.items

import action.StatefulCommand
import sticker.Sticker
import image.BackgroundImage

/*
* This class is used to move the shadow around
* the image in the Y Axis
*/
class GlowItem
    (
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

    // Only the vertical offset changes. The horizontal offset set by ShadowItem is left as is.
    override fun apply(value: Int) {
        runCatching {
            target.shadow.dy = value
        }
    }
}
