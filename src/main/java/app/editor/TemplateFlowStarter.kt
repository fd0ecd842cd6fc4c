/*
 * Collects the editor view model's template state while the activity is at least CREATED, loads a
 * received draft onto the canvas, and hides progress when loading ends in success or error.
 */
package app.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.editor.EditorActivity
import ui.model.LoadState

class TemplateFlowStarter(private val activity: EditorActivity) {

    suspend fun start() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.viewModel.templateState.collect { state ->
                when (state) {
                    is LoadState.Loading -> {
                    }

                    is LoadState.Success -> {
                        val draft = state.data

                        // A Success carrying null data still hides progress but leaves the canvas
                        // unchanged.
                        draft?.let {
                            activity.setDraftCanvas(draft = draft)
                        }

                        activity.hideProgress()
                    }

                    is LoadState.Error -> {
                        activity.hideProgress()
                        activity.showToast("Something went wrong.")
                    }

                    else -> {}
                }
            }
        }
    }
}
