package app.figma.model

import app.background.BackgroundResponse
import app.style.LayerResponse
import design.model.Content
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "background" fills backgrounds. Unset fields keep their empty defaults.
 */
data class ContentResponse(
        @SerializedName("title")
        var title: String = "",
        @SerializedName("subtitle")
        var subtitle: String = "",
        @SerializedName("author")
        var author: String = "",
        @SerializedName("layers")
        var layers: List<LayerResponse> = listOf(),
        @SerializedName("absoluteBoundingBox")
        var absoluteBoundingBox: AbsoluteBoundingBoxResponse? = null,
        @SerializedName("relativeTransform")
        var relativeTransform: List<List<Double>> = listOf(),
        @SerializedName("size")
        var size: SizeResponse? = null,
        @SerializedName("background")
        var backgrounds: List<BackgroundResponse> = listOf(),
        @SerializedName("strokes")
        var strokes: List<Any> = listOf(),
        @SerializedName("strokeWeight")
        var strokeWeight: Double = 0.0,
        @SerializedName("fontFamily")
        var fontFamily: String = ""
) {
    /**
     * Only layers, relativeTransform, size and backgrounds carry into Content. Title, subtitle,
     * author, absoluteBoundingBox, strokes, strokeWeight and fontFamily are not copied, and a null
     * size stays null.
     */
    fun toContentData(): Content {
        return Content(
                layers = layers.map { it.toLayer() },
                relativeTransform = relativeTransform,
                size = size?.toSize(),
                backgrounds = backgrounds.map { it.toBackground() },
        )
    }
}
