/*
 * Keeps SolidColorFragment's backgroundTarget in step with the editor's selected target while the
 * view is started; a value that isn't a BackgroundTarget becomes null.
 */
package backgroundpicker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.target.BackgroundTarget
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun SolidColorFragment.EditorFlowJob() = viewLifecycleOwner.lifecycleScope.launch {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        editorViewModel.selectedBackgroundTarget.collectLatest {
            backgroundTarget = it as? BackgroundTarget
        }
    }
}
