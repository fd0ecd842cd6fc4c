/*
 * Holds a design's layer tree with its transform matrix, size and backgrounds.
 */
package design.model

data class Content(
    val layers: List<Layer>,
    val relativeTransform: List<List<Double>>,
    val size: Size?,
    val backgrounds: List<Background>)
