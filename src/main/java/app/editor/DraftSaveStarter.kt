/*
 * Collects the drafts view model's loading state while the activity is at least CREATED and turns
 * each result into UI feedback; a success also closes the editor.
 */
package app.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.editor.EditorActivity
import ui.model.LoadState

class DraftSaveStarter(private val activity: EditorActivity) {

    suspend fun start() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.draftsViewModel.loading.collect { result ->
                activity.loadingDialog?.dismissAllowingStateLoss()
                when (result) {
                    is LoadState.Loading -> {}

                    is LoadState.Error -> {
                        activity.showToast("Something went wrong.")
                    }

                    is LoadState.Success -> {
                        activity.hideProgress()
                        activity.showToast("Successfully saved draft.")
                        activity.finish()
                    }
                }
            }
        }
    }
}
