/*
 * Collects the flow into block inside lifecycleScope while the owner is at least STARTED.
 * Collection is cancelled on stop and restarts on each start, and collectLatest cancels an
 * unfinished block when a newer value arrives.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Collect from a [Flow] running the latter in [Lifecycle.State.STARTED]. */
fun <T> LifecycleOwner.runWhenStart(flow: Flow<T>, block: suspend (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { block(it) }
        }
    }
}
