/*
 * Records a swap of a background image's drawable; apply installs whichever drawable it is given,
 * old or new.
 */
package app.editor.items

import action.StatefulCommand
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import sticker.Sticker
import image.BackgroundImage

class DrawableItem(bitmap: BitmapDrawable, private val target: BackgroundImage) : StatefulCommand<Drawable>() {
    /**
     * Held as Drawable so it matches the old value's type.
     */
    private val newValue: Drawable = bitmap
    private val type: Int = 2
    private val oldValue: Drawable = target.getCurrentDrawable()
    private val isMergeable: Boolean = true

    override fun isMergeable(): Boolean = isMergeable

    override fun getType(): Int = type

    override fun getNewValue(): Drawable = newValue

    override fun getOldValue(): Drawable = oldValue

    override fun getTarget(): Sticker = target

    override fun apply(value: Drawable) {
        runCatching {
            // Intrinsic size is copied before the drawable is applied, so the target takes the new
            // drawable's dimensions.
            target.setIntrinsicWidth(value.getIntrinsicWidth())
            target.setIntrinsicHeight(value.getIntrinsicHeight())
            target.applyDrawable(value)
        }
    }
}
