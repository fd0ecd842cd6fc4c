/*
 * Holds one fill entry as parsed by Gson and turns it into the design model's Fill through toFill.
 * The type and scale mode strings are each matched against a fixed list of names to pick enum
 * constants. The nested color, filter and gradient stops are converted by their own response
 * types.
 */
package app.style

import app.background.GradientStopResponse
import app.figma.model.ColorResponse
import com.google.gson.annotations.SerializedName
import design.model.Fill
import design.model.Size

/**
 * [FillResponse] DTO that maps to [Fill].
 * */

data class FillResponse(
    @SerializedName("imageRef") val imageRef: String? = null,
    @SerializedName("imageTransform") val imageTransform: List<List<Double>> = listOf(),
    @SerializedName("scaleMode") val scaleMode: String? = null,
    @SerializedName("gradientHandlePositions") val gradientHandlePositions: List<Size>? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("color") val color: ColorResponse? = null,
    @SerializedName("gradientStops") val gradientStops: List<GradientStopResponse>? = null,
    @SerializedName("opacity") val opacity: Double = 1.0,
    @SerializedName("filter") val filter: FilterResponse? = null,
) {
    /**
     * Fill takes its arguments by position, so their order must follow its constructor. An unknown
     * or null type yields FillFigma.NONE, and an unknown or null scale mode yields CROP, so a fill
     * with a null scaleMode comes out as CROP.
     */
    fun toFill(): Fill {
        return Fill(
            when (type) {
                "SOLID" -> FillFigma.SOLID
                "GRADIENT_LINEAR" -> FillFigma.GRADIENT_LINEAR
                "GRADIENT_RADIAL" -> FillFigma.GRADIENT_RADIAL
                "GRADIENT_ANGULAR" -> FillFigma.GRADIENT_ANGULAR
                "GRADIENT_DIAMOND" -> FillFigma.GRADIENT_DIAMOND
                "IMAGE" -> FillFigma.IMAGE
                "EMOJI" -> FillFigma.EMOJI
                "VIDEO" -> FillFigma.VIDEO
                else -> FillFigma.NONE
            },
            when (scaleMode) {
                "FILL" -> ScaleModeFigma.FILL
                "FIT" -> ScaleModeFigma.FIT
                "TILE" -> ScaleModeFigma.TILE
                "STRETCH" -> ScaleModeFigma.STRETCH
                else -> ScaleModeFigma.CROP
            },
            opacity.toFloat(),
            imageRef,
            filter?.toFilter(),
            color?.toColor(),
            gradientHandlePositions,
            gradientStops?.map { it.toGradientStop() }.orEmpty(),
            imageTransform
        )
    }
}
