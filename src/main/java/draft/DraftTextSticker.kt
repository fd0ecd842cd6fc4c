/*
 * Stores one text sticker of a draft: its text, font, transform matrix and styling such as
 * colours, stroke, shadow, spacing and alignment.
 */
package draft

/**
 * The generated equals and hashCode compare matrix by array reference, so copies holding equal
 * values are unequal.
 */
data class DraftTextSticker(
    val position: Int,
    val text: String,
    val fontFamily: String,
    val matrix: FloatArray,
    val textColor: Int,
    val textBackgroundColor: Int,
    val textAutoResize: String = "WIDTH_AND_HEIGHT",
    val textSize: Float,
    val textStrokeColor: Int,
    val textStrokeSize: Float,
    val textSkew: Float,
    val textOpacity: Int,
    val textShadowOpacity: Float,
    val textShadowColor: Int,
    val textShadowVertical: Float,
    val textShadowHorizontal: Float,
    val fontPath: String,
    val textUnderline: Boolean,
    val textBold: Boolean,
    val textWordSpacing: Float,
    val textLetterSpacing: Float,
    val textLineSpacing: Float,
    val isActive: Boolean,
    val textAlignment: String
)
