package app.font

/**
 * Data class containing information about a font path.
 */
data class FontPath(
    val pathType: FontPathType,
    val path: String
)
