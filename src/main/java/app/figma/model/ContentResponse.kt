/*
 * Holds a Gson-parsed content record and turns it into a Content model. toContentData converts
 * each layer and background through their own mappers, keeps relativeTransform as parsed and
 * converts size only when present. The JSON key "background" fills the backgrounds list.
 */
package app.figma.model

import app.background.BackgroundResponse
import app.style.LayerResponse
import design.model.Content
import com.google.gson.annotations.SerializedName as b_2
data class ContentResponse(
        @b_2("title")
        var title: String = "",
        @b_2("subtitle")
        var subtitle: String = "",
        @b_2("author")
        var author: String = "",
        @b_2("layers")
        var layers: List<LayerResponse> = listOf(),
        @b_2("absoluteBoundingBox")
        var absoluteBoundingBox: AbsoluteBoundingBoxResponse? = null,
        @b_2("relativeTransform")
        var relativeTransform: List<List<Double>> = listOf(),
        @b_2("size")
        var size: SizeResponse? = null,
        @b_2("background")
        var backgrounds: List<BackgroundResponse> = listOf(),
        @b_2("strokes")
        var strokes: List<Any> = listOf(),
        @b_2("strokeWeight")
        var strokeWeight: Double = 0.0,
        @b_2("fontFamily")
        var fontFamily: String = ""
) {
    /**
     * Only layers, relativeTransform, size and backgrounds reach Content; title, subtitle, author,
     * absoluteBoundingBox, strokes, strokeWeight and fontFamily are parsed but not carried over.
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
