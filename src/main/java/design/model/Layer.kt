/*
 * Describes one node of the layer tree: children nest in layers, with geometry, paints, effects
 * and optional text, vector and style data; relativeTransform alone is mutable.
 */
package design.model

data class Layer(
        val type: Int,
        val id: String,
        var relativeTransform: List<List<Double>>,

        val size: Size?,
        val strokes: List<Background>,
        val effects: List<Effect>,
        val strokeWeight: Double?,
        val fills: List<Fill>,
        val characters: String?,
        val vectorPaths: List<String>,
        val style: Style?,
        val layers: List<Layer>,
        val stickerColor: StickerColor?,
        val typeface: String?,

        )
