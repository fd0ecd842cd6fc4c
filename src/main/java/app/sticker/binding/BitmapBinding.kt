package app.sticker.binding

import action.StatefulCommand
import android.graphics.Bitmap
import sticker.Sticker
import sticker.TextSticker

internal class BitmapBinding(
    private val value: Bitmap,
    private val sticker: TextSticker
) : StatefulCommand<Any>() {

    /**
     * With no existing bitmap, the old value is a new blank 100x100 ARGB_8888 bitmap, so undo
     * yields a transparent bitmap rather than null.
     */
    private val initialBitmap =
        sticker.bitmap ?: Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
    override val level = 2

    override val target: Sticker get() = sticker
    override val oldValue get() = initialBitmap
    override val newValue get() = value
    override val isEnabled = true

    override fun apply(newValue: Any) {
        val bitmap = newValue as Bitmap
        runCatching {
            sticker.bitmap = bitmap
            sticker.isDirty = false
        }
    }
}
