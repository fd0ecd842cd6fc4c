/*
 * Restarts action whenever the view lifecycle reaches STARTED and cancels it below STARTED. The
 * returned Job runs in the fragment's lifecycleScope.
 */
package app.editor.drawable2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

fun DrawableNudgeFragment.launchWhenStarted(action: suspend () -> Unit) =
    lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            action()
        }
    }
