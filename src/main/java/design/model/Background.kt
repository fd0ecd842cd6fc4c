/*
 * Describes one paint, used for backgrounds and layer strokes, whose type picks solid, linear
 * gradient or image.
 */
package design.model

data class Background(
        val stickerColor: StickerColor?,
        val type: Int,
        val gradientHandlePositions: List<Size>,
        val gradientStops: List<GradientStop>
) {
    companion object {
        const val SOLID = 0
        const val GRADIENT_LINEAR = 1
        const val IMAGE = 2
    }
}
