/*
 * Describes one saved canvas: size, optional preview, background, and its text and drawable
 * stickers.
 */
package draft

data class Draft(
    val id: Long,
    val width: Int,
    val height: Int,
    val previewImage: String?,
    val bgProperties: DraftBackground,
    val textStickers: List<DraftTextSticker>,
    val drawableSticker: List<DraftDrawableSticker>
)
