package app.figma.model

import design.model.StickerColor
import com.google.gson.annotations.SerializedName

data class ColorResponse(
        @SerializedName("a")
        val a: Double = 1.0,

        @SerializedName("r")
        val r: Double = 0.0,

        @SerializedName("g")
        val g: Double = 0.0,

        @SerializedName("b")
        val b: Double = 0.0
) {
    /**
     * Passes alpha first, then r, g, b; alpha defaults to 1.0 when absent.
     */
    fun toColor(): StickerColor {
        return StickerColor(a, r, g, b)
    }

}
