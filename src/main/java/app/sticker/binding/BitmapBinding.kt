/*
 * Records a change of a text sticker's bitmap as an undoable command. The old bitmap is read when
 * the binding is built, so build it before the sticker changes; apply installs whichever bitmap it
 * receives.
 */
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
     * A sticker without a bitmap gives a blank 100 by 100 ARGB_8888 bitmap, so the old value is
     * never null.
     */
    private val initialBitmap =
        sticker.bitmap ?: Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
    override fun getType() = 2

    override fun getTarget(): Sticker = sticker
    override fun getOldValue(): Any = initialBitmap
    override fun getNewValue(): Any = value
    override fun isUndoable() = true

    override fun apply(newValue: Any) {
        val bitmap = newValue as Bitmap
        runCatching {
            sticker.bitmap = bitmap
            sticker.isDirty = false
        }
    }
}
