/*
 * Gson-mapped colour channels that default to opaque black when keys are absent.
 */
package app.figma.model

import design.model.StickerColor
import com.google.gson.annotations.SerializedName as b_2
data class ColorResponse(
        @b_2("a")
        val a: Double = 1.0,

        @b_2("r")
        val r: Double = 0.0,

        @b_2("g")
        val g: Double = 0.0,

        @b_2("b")
        val b: Double = 0.0
) {
    /**
     * Passes the channels unchanged in a, r, g, b order, with no scaling.
     */
    fun toColor(): StickerColor {
        return StickerColor(a, r, g, b)
    }

}
