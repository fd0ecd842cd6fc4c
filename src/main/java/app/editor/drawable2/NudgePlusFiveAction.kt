/*
 * A no-argument callback that nudges through moveBy, 5 on the first argument only.
 */
package app.editor.drawable2

import app.util2.AbstractArityFunction

class NudgePlusFiveAction(private val fragment: DrawableNudgeFragment) :
    AbstractArityFunction<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.moveBy(5, 0)
    }
}
