/*
 * Drives the spinner and snackbars from order states; a successful order also requests fresh user
 * info, and every emission is followed by resetting the state to null so each result is handled
 * once.
 */
package app.home.async

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.state2.ViewState
import com.google.android.material.snackbar.Snackbar
import com.velnonor.youtube_booster.presentation.home.HomeFragment
import kotlinx.coroutines.flow.collect

class OrderFlowCollector(private val fragment: HomeFragment) {
    suspend fun collect(){
        // Runs while the view is at least CREATED, restarting when the view is recreated.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.viewModel.orderState.collect { state ->
                if (state != null) {
                    when (state) {
                        is ViewState.Success<*> -> {
                            fragment.setLoading(false)
                            fragment.viewModel.getUserInfo()
                            Snackbar.make(fragment.binding!!.root, "Your order received successfully.", Snackbar.LENGTH_SHORT).show()
                        }
                        is ViewState.Error -> {
                            fragment.setLoading(false)
                            Snackbar.make(fragment.binding!!.root, "Unexpected error occurred.", Snackbar.LENGTH_SHORT).show()
                        }
                        is ViewState.Loading -> {
                            fragment.setLoading(true)
                        }
                    }
                }
                // Runs for null emissions too; the reset keeps a restarted collection from showing
                // the same snackbar again.
                fragment.viewModel._orderState.value = null
            }
        }
    }
}
