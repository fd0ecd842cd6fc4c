package app.background

import app.figma.model.ColorResponse
import design.model.GradientStop
import com.google.gson.annotations.SerializedName

data class GradientStopResponse(
    @SerializedName("color") private var color: ColorResponse,
    @SerializedName("position") private var position: Double
) {
    /**
     * The position is passed through unchanged, with no range check here.
     */
    fun toGradientStop(): GradientStop {
        return GradientStop(color.toColor(), position)
    }
}
