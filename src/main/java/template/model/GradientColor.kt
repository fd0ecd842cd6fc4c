package template.model

/**
 * Order matters for destructuring: component1 is firstColor, component2 secondColor.
 */
data class GradientColor(
    val firstColor: Int,
    val secondColor: Int
) {
    /** The two stops of a custom gradient, start first. */
    constructor(colors: List<Int>) : this(colors[0], colors[1])

    val startColor get() = firstColor
    val endColor get() = secondColor
}
