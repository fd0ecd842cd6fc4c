/*
 * Written as a Function1 callback, it passes each received gradient to
 * GradientColorFragment.applyGradient for the fragment it holds.
 */
package backgroundpicker

import template.model.GradientColor

class GradientColorSelectListener(private val fragment: GradientColorFragment) :
    Function1<GradientColor, Unit> {

    override fun invoke(gradientColor: GradientColor) {
        GradientColorFragment.applyGradient(
            fragment,
            gradientColor
        )
    }
}
