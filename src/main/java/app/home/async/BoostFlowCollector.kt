/*
 * Maps validation states to UI: success with boosts left passes the returned string to reboost,
 * success with none opens a purchase dialog, errors show a snackbar, and each handled state is
 * cleared afterward.
 */
package app.home.async

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dialog2.NoBoostsDialogFragment
import app.state2.ViewState
import com.google.android.material.snackbar.Snackbar
import com.velnonor.youtube_booster.presentation.home.HomeFragment
import kotlinx.coroutines.flow.collect

class BoostFlowCollector(private val fragment: HomeFragment) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.viewModel.validation.collect { state ->
                when (state) {
                    is ViewState.Success<*> -> {
                        // pendingBoostCount is set by UsageFlowCollector; for example 3 goes to
                        // reboost while 0 opens the dialog, and this branch leaves the spinner on.
                        if (fragment.pendingBoostCount > 0) {
                            val tutorialUrl = state.data as String?
                            if (tutorialUrl != null) {
                                fragment.viewModel.reboost(tutorialUrl)
                            }
                        } else {
                            fragment.setLoading(false)
                            val noBoostsDialogFragment = NoBoostsDialogFragment()
                            noBoostsDialogFragment.listener = PurchaseDialogListener(fragment)
                            // When the fragment has no activity, no dialog is shown.
                            fragment.activity?.supportFragmentManager?.let {
                                noBoostsDialogFragment.show(
                                    it,
                                    "BOOST_DIALOG"
                                )
                            }
                        }
                    }
                    is ViewState.Error -> {
                        fragment.setLoading(false)
                        // Falls back to fixed text when the throwable or its message is null.
                        val message = state.throwable?.message ?: "Something went wrong"
                        Snackbar.make(fragment.binding!!.root, message, Snackbar.LENGTH_SHORT).show()
                    }
                    is ViewState.Loading -> {
                        fragment.setLoading(true)
                    }
                    null -> {}
                }
                // Writing null back keeps a restarted collection from replaying this state, so a
                // dialog or snackbar appears once; a later null lands in the empty branch above.
                fragment.viewModel._validation.value = null
            }
        }
    }

}
