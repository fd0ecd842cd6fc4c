package app.sticker

import android.graphics.Color

data class StickerShadow(var color : Int = Color.BLACK, var blur : Int, var offsetX : Int =0, var offsetY : Int = 0) {
    /** The offsets under the names the image tools use. */
    var dx: Int
        get() = offsetX
        set(value) { offsetX = value }
    var dy: Int
        get() = offsetY
        set(value) { offsetY = value }
}
