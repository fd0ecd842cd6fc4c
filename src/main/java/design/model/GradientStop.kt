/*
 * One gradient color stop, listed by fills and backgrounds.
 */
package design.model

data class GradientStop(
    val stickerColor: StickerColor,
    val position: Double
)
