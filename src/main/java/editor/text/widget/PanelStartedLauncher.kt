/*
 * Feeds the text view model's items into the image panel while the fragment's view is started.
 * Collection is cancelled when the view stops and begins again at the next start.
 */
package editor.text.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import editor.pickers.ImageAdapter
import util.DrawableUtils

    suspend fun PanelStartedLauncher(
        fragment: TextFeatureFontFragment,
        panel: ImageAdapter
    ) = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

        val viewModel = fragment.textViewModel.value
        val flow = viewModel.items
        DrawableUtils.collectFlow(flow) {
            panel.submitData(it)
        }
    }
