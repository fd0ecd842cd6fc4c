/*
 * Holds a sticker stroke's color and size, defaulting to black and zero.
 */
package app.sticker

import android.graphics.Color

data class StickerStroke(
    val color: Int = Color.BLACK, val size: Int = 0
)
