/*
 * Integer width and height pair, zero by default, also used for offsets.
 */
package design.model

data class Size(
    val width: Int = 0,
    val height: Int = 0
)
