package app.boosts

import app.state2.ViewState
import com.google.android.material.snackbar.Snackbar
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment

class OrderStateHandler(private val fragment: BoostsFragment) {

    fun handle(state: ViewState<*>?) = with(fragment) {
        // Null and other states do nothing here, but the state is still cleared below.
        when (state) {
            is ViewState.Loading -> {
                setProgressVisible(true)
            }

            is ViewState.Success -> {
                setProgressVisible(false)

                homeViewModel.onOrderPlaced()
                // Reloads the list so the new order can appear.
                boostViewModel.loadOrders()

                Snackbar.h(binding.root, "Your order received successfully.").i()
            }

            is ViewState.Error -> {
                setProgressVisible(false)

                Snackbar.h(binding.root, "Unexpected error occurred.").i()
            }

            else -> Unit
        }

        // Reset the state so the same result is not handled twice.
        homeViewModel._orderState.value = null
    }
}
