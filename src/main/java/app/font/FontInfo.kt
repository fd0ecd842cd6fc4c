/*
 * Describes one font with its identity, style, source URLs, optional preview and category, and
 * toString renders every property under the name Font rather than FontInfo.
 */
package app.font

/**
 * Data class containing information about a font.
 */
data class FontInfo(
    val id: Long,
    val family: String,
    val weight: Int,
    val italic: Boolean,
    val version: String,
    val url: String,
    val fileUrl: String,
    val preview: String?,
    val category: FontCategory,
    val createdAt: Long,
    val modifiedAt: Long
) {
    override fun toString(): String =
        "Font(id=$id, family=$family, weight=$weight, italic=$italic, version=$version, url=$url, " +
            "fileUrl=$fileUrl, preview=$preview, category=$category, createdAt=$createdAt, modifiedAt=$modifiedAt)"

    /**
     * Each category carries a lowercase label, and only SANS_SERIF's label differs beyond case,
     * using a hyphen in place of the underscore.
     */
    enum class FontCategory(val label: String) {
        SANS_SERIF("sans-serif"),
        SERIF("serif"),
        DISPLAY("display"),
        HANDWRITING("handwriting"),
        MONOSPACE("monospace"),
        UNKNOWN("unknown")
    }
}
