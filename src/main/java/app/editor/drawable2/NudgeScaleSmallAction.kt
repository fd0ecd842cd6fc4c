/*
 * A no-argument callback asking the nudge fragment to zoom by a factor of 0.8.
 */
package app.editor.drawable2

import app.util2.AbstractArityFunction

class NudgeScaleSmallAction(private val fragment: DrawableNudgeFragment) :
    AbstractArityFunction<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.zoomBy(0.8)
    }
}
