/*
 * Function object that returns true while the given view is not in the pressed state.
 */
package app.ui2

import android.view.View

class ViewNotPressed(private val view: View) : () -> Boolean {
    override fun invoke(): Boolean =
        !view.isPressed
}
