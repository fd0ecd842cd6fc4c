/*
 * A shared no-op callback for places that need a no-argument action.
 */
package com.melbera.presentation.screen.editor

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
