/*
 * A no-argument callback that calls rotateBy(5) on its nudge fragment each time it is invoked.
 */
package app.editor.drawable2

class FeatureNudgeDismissAction(
    private val fragment: DrawableNudgeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.rotateBy(5)
    }
}
