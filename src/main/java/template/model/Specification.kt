/*
 * Output width and height with a ratio flag; DEFAULT is 1280x720 with the ratio kept.
 */
package template.model

data class Specification(val width: Int, val height: Int, val maintainRatio: Boolean) {
    companion object {
        val DEFAULT = Specification(1280, 720, true)
    }
}
