/*
 * Same mapping as ShadowSettings, radius from upperBound and padding from lowerBound, with smaller
 * defaults of 12 and 1.
 */
package app.editor

class ShadowSettingsAlt : CircleTouchItem() {

    override var upperBound: Float = 12f
    override var lowerBound: Float = 1f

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
