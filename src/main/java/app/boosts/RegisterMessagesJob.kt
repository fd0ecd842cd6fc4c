package app.boosts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.state2.ViewState
import com.google.android.material.snackbar.Snackbar
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun BoostsFragment.registerMessagesJob() {
    // Bound to the view lifecycle, so collection ends with the view and restarts with a new one.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        homeViewModel.reboostState.collectLatest {
            when (it) {
                is ViewState.Success<*> -> {
                    // Reads the retryCount last set by the userInfo collector.
                    if (retryCount > 0) {
                        val id = it.data as String?
                        id?.let { homeViewModel.reboost(it) }

                        refresh()
                    }
                    else {
                        setProgressVisible(false)
                        showBoostsDialog()
                    }
                }
                is ViewState.Error -> {
                    setProgressVisible(false)
                    val message = it.throwable?.message ?: "Something went wrong"
                    Snackbar.h(binding.root, message)
                        .i()
                }
                is ViewState.Loading -> {
                    setProgressVisible(true)
                }
            }
            // Cleared after every emission, whichever branch ran.
            boostViewModel.uiEventState.value = null
        }
    }
}
