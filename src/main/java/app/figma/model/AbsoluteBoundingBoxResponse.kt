package app.figma.model

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to 0.0, so a missing coordinate or dimension reads as zero.
 */
data class AbsoluteBoundingBoxResponse(
        @SerializedName("height")
        val height: Double = 0.0,

        @SerializedName("width")
        val width: Double = 0.0,

        @SerializedName("x")
        val x: Double = 0.0,

        @SerializedName("y")
        val y: Double = 0.0
) {
}
