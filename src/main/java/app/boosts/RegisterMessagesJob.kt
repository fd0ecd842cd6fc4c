/*
 * Reacts to validation results while the fragment's view is at least CREATED. Success reboosts the
 * returned id and re-requests user info if boosts remain, and otherwise hides progress and shows
 * the boosts dialog. Error hides progress and shows a snackbar, and Loading shows progress.
 */
package app.boosts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.state2.ViewState
import com.google.android.material.snackbar.Snackbar
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun BoostsFragment.registerMessagesJob() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // collectLatest cancels the handling of a previous value when a new one arrives.
        homeViewModel.validation.collectLatest {
            when (it) {
                is ViewState.Success<*> -> {
                    if (retryCount > 0) {
                        // A null id skips the reboost but still refreshes user info.
                        val id = it.data as String?
                        id?.let { homeViewModel.reboost(it) }

                        boostViewModel.getUserInfo()
                    }
                    else {
                        setProgressVisible(false)
                        BoostsFragment.showBoostsDialog(this@registerMessagesJob)
                    }
                }
                is ViewState.Error<*> -> {
                    setProgressVisible(false)
                    // Falls back to a fixed message when the error has no throwable or message.
                    val message = it.throwable?.message ?: "Something went wrong"
                    Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
                        .show()
                }
                is ViewState.Loading<*> -> {
                    setProgressVisible(true)
                }
                null -> {}
            }
            // Runs after every value, including null, and clears the UI event state.
            boostViewModel.uiEventState.value = null
        }
    }
}
