/*
 * A no-argument callback that calls rotateBy with -5 on the nudge fragment.
 */
package app.editor.drawable2

import app.util2.AbstractArityFunction

class NudgeShiftMinusFiveAction(private val fragment: DrawableNudgeFragment) :
    AbstractArityFunction<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.rotateBy(-5)
    }
}
