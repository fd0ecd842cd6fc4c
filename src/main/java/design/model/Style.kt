/*
 * Text styling for a layer: font family, weight, size, italic, spacing, alignment and auto-resize
 * codes, plus a url.
 */
package design.model

data class Style(
        val fontFamily: String,
        val fontWeight: Int,
        val paragraphSpacing: Double,
        val textAutoResize: Int,
        val fontSize: Double,
        val textAlignHorizontal: Int,
        val textAlignVertical: Int,
        val letterSpacing: Double,
        val url: String,
        val italic: Boolean)
