/*
 * Callback that builds a typeface from a font file and assigns it to the given text sticker.
 */
package app.editor

import android.graphics.Typeface
import sticker.TextSticker
import java.io.File

class CreateTypefaceLambda(
    private val callback: TextSticker
) : (File) -> Unit {
    override fun invoke(file: File) {
        val typeface = Typeface.createFromFile(file)
        callback.typeface = typeface
    }
}
