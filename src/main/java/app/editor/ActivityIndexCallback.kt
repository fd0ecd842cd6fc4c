/*
 * Casts the argument to Number and passes its integer value to selectItem.
 */
package app.editor

import com.melbera.presentation.screen.editor.EditorActivity

class ActivityIndexCallback(
    private val activity: EditorActivity
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        activity.selectItem((p1 as Number).toLong().toInt())
    }
}
