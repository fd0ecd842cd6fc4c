/*
 * Describes one layer fill: type, scale mode, opacity, an optional image reference with filter, or
 * color and gradient data.
 */
package design.model

data class Fill(
        val type: Int,
        val scaleMode: Int,
        val opacity: Float,
        val imageRef: String?,
        val filter: Filter?,
        val stickerColor: StickerColor?,
        val gradientHandlePositions: List<Size>?,
        val gradientStops: List<GradientStop>,
        var imageTransform: List<List<Double>>)
