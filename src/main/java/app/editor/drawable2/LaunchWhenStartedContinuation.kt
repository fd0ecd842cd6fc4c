/*
 * Runs a suspend block while the fragment's view is at least STARTED, restarting it on each return
 * and cancelling it on stop.
 */
package app.editor.drawable2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal fun DrawableFeatureOpacityFragment.launchWhenStarted(block: suspend () -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { block() }
    }
}
