package app.figma.model

import design.model.Size
import com.google.gson.annotations.SerializedName

data class SizeResponse(
        @SerializedName("x")
        val x: Double = 0.0,
        @SerializedName("y")
        val y: Double = 0.0,
) {
    /**
     * toInt truncates toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
     */
    fun toSize(): Size {
        return Size(x.toInt(), y.toInt())
    }
}
