/*
 * Wraps a GradientColorFragment as a (GradientColor) -> Unit callback that passes each gradient to
 * GradientColorFragment.applyGradient.
 */
package backgroundpicker

import template.model.GradientColor

class GradientColorPickListener(private val fragment: GradientColorFragment) :
    (GradientColor) -> Unit {
    override operator fun invoke(gradient: GradientColor) {
        GradientColorFragment.applyGradient(fragment, gradient)
    }
}
