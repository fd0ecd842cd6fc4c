/*
 * Keeps a radius of 16 and padding of 10 by default, stored in upperBound and lowerBound, which
 * the setters overwrite.
 */
package app.editor

class ShadowSettings : CircleTouchItem() {

    override var upperBound: Float = 16f
    override var lowerBound: Float = 10f

    override val radius: Float
        get() = upperBound

    override val padding: Float
        get() = lowerBound

    override fun setPadding(padding: Float) {
        lowerBound = padding
    }

    override fun setRadius(radius: Float) {
        upperBound = radius
    }

}
