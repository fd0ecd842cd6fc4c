/*
 * Describes one layer of a design tree as parsed by Gson and converts it, with all its nested
 * layers, into the design model's Layer. toLayer picks a LayerFigma constant from the type string,
 * then passes each list of strokes, effects and fills to its own response type's converter. Child
 * layers are converted by calling toLayer on each one, so a single call builds the whole subtree
 * depth first.
 */
package app.style

import app.background.BackgroundResponse
import app.figma.model.AbsoluteBoundingBoxResponse
import app.figma.model.ColorResponse
import app.figma.model.SizeResponse
import com.google.gson.annotations.SerializedName
import design.model.Layer

/**
 * [LayerResponse] DTO that maps to [Layer].
 * */

data class LayerResponse(
    @SerializedName("type") val type: String = "",

    //Base information
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("absoluteBoundingBox") val absoluteBoundingBox: AbsoluteBoundingBoxResponse? = null,
    @SerializedName("relativeTransform") val relativeTransform: List<List<Double>> = listOf(),
    @SerializedName("size") val size: SizeResponse? = null,
    @SerializedName("strokes") val strokes: List<BackgroundResponse> = listOf(),
    @SerializedName("effects") val effects: List<EffectResponse> = listOf(),
    @SerializedName("fills") val fills: List<FillResponse> = listOf(),

    //Text
    @SerializedName("style") val style: StyleResponse? = null,
    @SerializedName("strokeWeight") val strokeWeight: Double = 0.0,

    // Group
    @SerializedName("layers") val layers: List<LayerResponse> = listOf(),

    // Vector
    @SerializedName("color") val color: ColorResponse? = null,
    @SerializedName("fillGeometry") val fillGeometry: List<FillGeometry> = listOf(),
    @SerializedName("strokeAlign") val strokeAlign: String = "",
    @SerializedName("characters") val characters: String = "",
    @SerializedName("typeface") val typeface: String? = null,
) {
    /**
     * Unmatched or empty types become LayerFigma.ALWAYS, and the arguments are positional, so
     * reordering them breaks the mapping to Layer. Fill geometry entries without a path are kept
     * as empty strings, so the path list stays the same length as fillGeometry.
     */
    fun toLayer(): Layer = Layer(
        when (type) {
            "FRAME" -> LayerFigma.FRAME
            "GROUP" -> LayerFigma.GROUP
            "TEXT" -> LayerFigma.TEXT
            "IMAGE" -> LayerFigma.IMAGE
            "VECTOR" -> LayerFigma.VECTOR
            "RECTANGLE" -> LayerFigma.RECTANGLE
            "ELLIPSE" -> LayerFigma.ELLIPSE
            "REGULAR_POLYGON" -> LayerFigma.REGULAR_POLYGON
            "STAR" -> LayerFigma.STAR
            else -> LayerFigma.ALWAYS
        },
        id,
        relativeTransform,
        size?.toSize(),
        strokes.map(BackgroundResponse::toBackground),
        effects.map(EffectResponse::toEffect),
        strokeWeight,
        fills.map(FillResponse::toFill),
        characters,
        fillGeometry.map { it.path ?: "" },
        style?.toTextStyle(),
        layers.map { it.toLayer() },
        color?.toColor(),
        typeface
    )
}
