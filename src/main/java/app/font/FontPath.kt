package app.font

import app.font.FontLoader.FontMethod as FontPathType

/**
 * Data class containing information about a font path.
 */
data class FontPath(
    val pathType: FontPathType,
    val path: String
)

/** A font path by its type's ordinal (0 asset, 1 file, 3 a direct url). */
fun FontPath(type: Int, path: String) = FontPath(FontPathType.entries[type], path)
