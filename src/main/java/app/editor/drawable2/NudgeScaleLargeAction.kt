/*
 * A no-argument callback asking the nudge fragment to zoom by a factor of 1.2.
 */
package app.editor.drawable2

import app.util2.AbstractArityFunction

class NudgeScaleLargeAction(private val fragment: DrawableNudgeFragment) :
    AbstractArityFunction<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.zoomBy(1.2)
    }
}
