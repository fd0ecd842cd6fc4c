/*
 * Describes one layer effect; defaults are type zero, visible, no offset and zero radius.
 */
package design.model

data class Effect(
    val type: Int = 0,
    val color: StickerColor? = null,
    val visibility: Boolean? = true,
    val offset: Size? = null,
    val radius: Double = 0.0,
)
