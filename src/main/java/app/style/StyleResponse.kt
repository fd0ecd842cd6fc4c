/*
 * Holds a text style read from JSON by field name and converts it to a design Style. The
 * constructor gives defaults of empty strings, zeros, false or null. toTextStyle maps the resize
 * and alignment strings to integer codes; an empty or unrecognised resize mode maps to 3.
 */
package app.style

import com.google.gson.annotations.SerializedName
import design.model.Style

data class StyleResponse(
    @SerializedName("fontFamily") private val fontFamily: String = "",
    @SerializedName("fontPostScriptName") private val fontPostScriptName: String = "",
    @SerializedName("fontWeight") private val fontWeight: Int = 0,
    @SerializedName("textCase") private val textCase: String = "",
    @SerializedName("paragraphSpacing") private val paragraphSpacing: Double? = null,
    @SerializedName("textDecoration") private val textDecoration: String = "",
    @SerializedName("textAutoResize") private val textAutoResize: String = "",
    @SerializedName("fontSize") private val fontSize: Double = 0.0,
    @SerializedName("textAlignHorizontal") private val textAlignHorizontal: String = "",
    @SerializedName("textAlignVertical") private val textAlignVertical: String = "",
    @SerializedName("letterSpacing") private val letterSpacing: Double = 0.0,
    @SerializedName("lineHeightPx") private val lineHeightPx: Double = 0.0,
    @SerializedName("lineHeightPercent") private val lineHeightPercent: Double = 0.0,
    @SerializedName("lineHeightPercentFontSize") private val lineHeightPercentFontSize: Double = 0.0,
    @SerializedName("url") private val url: String = "",
    @SerializedName("italic") private val italic: Boolean = false
) {
    fun toTextStyle(): Style {
        // Only a missing paragraphSpacing becomes 1.0; an explicit 0.0 passes through unchanged.
        val spacing = paragraphSpacing ?: 1.0
        // Resize and alignment modes are passed to Style as numeric codes starting at 1
        val autoResize: Int = when (textAutoResize) {
            "HEIGHT" -> 1
            "WIDTH_AND_HEIGHT" -> 2
            else -> 3
        }
        // Matching is case-sensitive, so "center" in lower case or an empty string falls back to
        // 1, the same code as LEFT.
        val alignH: Int = when (textAlignHorizontal) {
            "LEFT" -> 1
            "CENTER" -> 2
            "RIGHT" -> 3
            "JUSTIFIED" -> 4
            else -> 1
        }
        // There is no explicit branch for a middle value: anything other than TOP or BOTTOM,
        // including an empty string, gives 2.
        val alignV: Int = when (textAlignVertical) {
            "TOP" -> 1
            "BOTTOM" -> 3
            else -> 2
        }
        // Arguments are positional, so their order must match Style's constructor; the resize code
        // sits between spacing and fontSize.
        return Style(
            fontFamily,
            fontWeight,
            spacing,
            autoResize,
            fontSize,
            alignH,
            alignV,
            letterSpacing,
            url,
            italic
        )
    }
}
