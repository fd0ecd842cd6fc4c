package app.sticker.binding

import action.StatefulCommand
import image.BackgroundImage
import sticker.Sticker

/**
 * Targets a BackgroundImage rather than a TextSticker, unlike the other bindings here.
 */
internal class OpacityBinding(
    private val fromValue: Int,
    private val toValue: Int,
    private val sticker: BackgroundImage,
    private val enabled: Boolean
) : StatefulCommand<Any>() {

    override val level = 2
    override val oldValue get() = fromValue
    override val newValue get() = toValue
    override val target: Sticker get() = sticker
    override val isEnabled get() = enabled


    override fun apply(newValue: Any) {
        val value = (newValue as Number).toInt()
        // Exceptions from setOpacity are swallowed.
        runCatching { sticker.setOpacity(value) }
    }
}
