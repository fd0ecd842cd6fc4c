/*
 * A no-argument callback that finishes the given activity when invoked.
 */
package me

import com.melbera.presentation.screen.main.MainActivity

class CloseAppAction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
