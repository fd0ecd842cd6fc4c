/*
 * Builds a typeface from the received font file and sets it on the text sticker. It then passes
 * the draft's font path to the canvas view, not the file it was given.
 */
package com.melbera.presentation.screen.editor

import android.graphics.Typeface
import draft.DraftTextSticker
import sticker.TextSticker
import java.io.File

internal class FontFileCallback(
    private val sticker: TextSticker,
    private val activity: EditorActivity,
    private val draft: DraftTextSticker
) : Function1<File, Unit> {
    override fun invoke(file: File) {
        val typeface = Typeface.createFromFile(file)
        sticker.typeface = typeface
        activity.binding.canvasView.setFontTypeface(draft.fontPath)
    }
}
