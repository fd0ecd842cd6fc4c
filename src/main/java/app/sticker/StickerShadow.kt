package app.sticker

import android.graphics.Color

data class StickerShadow(var color : Int = Color.BLACK, var blur : Int, var offsetX : Int =0, var offsetY : Int = 0)
