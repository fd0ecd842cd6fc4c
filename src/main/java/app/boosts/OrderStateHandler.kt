/*
 * Reacts to order results by toggling the progress indicator, refreshing user info and orders on
 * success, showing a snackbar, then clearing the state.
 */
package app.boosts

import app.state2.ViewState
import com.google.android.material.snackbar.Snackbar
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment

class OrderStateHandler(private val fragment: BoostsFragment) {

    fun handle(state: ViewState<*>?) = with(fragment) {
        // Null or any other state changes nothing on screen but still reaches the reset below.
        when (state) {
            is ViewState.Loading -> {
                setProgressVisible(true)
            }

            is ViewState.Success -> {
                setProgressVisible(false)

                // After a successful order, user info and the orders list are both fetched again.
                homeViewModel.getUserInfo()
                boostViewModel.fetchOrders()

                Snackbar.make(binding.root, "Your order received successfully.", Snackbar.LENGTH_SHORT).show()
            }

            is ViewState.Error -> {
                setProgressVisible(false)

                Snackbar.make(binding.root, "Unexpected error occurred.", Snackbar.LENGTH_SHORT).show()
            }

            else -> Unit
        }

        // Reset the state so the same result is not handled twice.
        homeViewModel._orderState.value = null
    }
}
