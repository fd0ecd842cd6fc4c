/*
 * Launches block in lifecycleScope on each start and cancels it whenever the owner drops below
 * STARTED.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/** Run a [block] in [Lifecycle.State.STARTED]. */
fun LifecycleOwner.runWhenStart(block: suspend () -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}
