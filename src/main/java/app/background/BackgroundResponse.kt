/*
 * Maps a JSON fill description into the design model's Background, converting its color, gradient
 * handle positions and gradient stops through their own response types.
 */
package app.background

import app.figma.model.ColorResponse
import app.figma.model.SizeResponse
import design.model.Background
import com.google.gson.annotations.SerializedName as JsonName
data class BackgroundResponse(
    @JsonName("color") private val color: ColorResponse? = null,
    @JsonName("type") private val type: String = "",
    @JsonName("gradientHandlePositions") private var gradientHandlePositions: List<SizeResponse> = listOf(),
    @JsonName("gradientStops") private var gradientStops: List<GradientStopResponse> = listOf()
) {
    fun toBackground(): Background {
        // A missing color stays null, and any type other than SOLID or GRADIENT_LINEAR, including
        // the empty default, becomes Background.IMAGE.
        return Background(
            color?.toColor(), when (type) {
                "SOLID" -> Background.SOLID
                "GRADIENT_LINEAR" -> Background.GRADIENT_LINEAR
                else -> Background.IMAGE
            }, gradientHandlePositions.map { it.toSize() }, gradientStops.map { it.toGradientStop() })
    }
}
