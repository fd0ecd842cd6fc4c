/*
 * A gradient background drawn by a GradientDrawable, with its reported size fixed to the width and
 * height given at construction.
 */
package background

import android.graphics.drawable.GradientDrawable

class OrientedGradient(orientation: GradientDrawable.Orientation, colors: IntArray,
                       width: Double, height: Double): BaseGradient() {
    /**
     * width and height are assigned before applyDrawable runs, so they already hold the given
     * values during that call.
     */
    init {
        this.width = width
        this.height = height
        applyDrawable(GradientDrawable(orientation, colors))
    }

    override fun imageHeight(): Double = height
    override fun imageWidth(): Double = width
}
