/*
 * Holds one gradient stop read from JSON, a color and a position, and converts it to the design
 * model's GradientStop.
 */
package app.background

import app.figma.model.ColorResponse
import design.model.GradientStop
import com.google.gson.annotations.SerializedName as JsonName
data class GradientStopResponse(
    @JsonName("color") private var color: ColorResponse,
    @JsonName("position") private var position: Double
) {
    fun toGradientStop(): GradientStop {
        return GradientStop(color.toColor(), position)
    }
}
