/*
 * One drawable sticker in a draft: source path, transform matrix, opacity, colour, hue and
 * drawable size.
 */
package draft

data class DraftDrawableSticker (
    val position: Int,
    val path: String,
    val opacity: Int,
    val matrix: FloatArray,
    val color: Int,
    val hue: Int,
    val isActive: Boolean,
    val drawableWidth: Double,
    val drawableHeight: Double
)
