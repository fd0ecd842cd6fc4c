/*
 * Image adjustment values for a fill, each defaulting to 1.0.
 */
package design.model

data class Filter(
    val exposure: Double = 1.0,
    val contrast: Double = 1.0,
    val saturation: Double = 1.0,
)
