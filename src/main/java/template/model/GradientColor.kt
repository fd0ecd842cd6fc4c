package template.model

/**
 * Order matters for destructuring: component1 is firstColor, component2 secondColor.
 */
data class GradientColor(
    val firstColor: Int,
    val secondColor: Int
)
