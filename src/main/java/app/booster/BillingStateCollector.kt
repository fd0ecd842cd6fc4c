/*
 * While the fragment is started, handles each successful event from the view model by consuming
 * the purchase it carries and then refreshing user info; other states are ignored.
 */
package app.booster

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment
import kotlinx.coroutines.flow.collectLatest

class BillingStateCollector(private val fragment: PurchaseFragment) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.events.collectLatest {
                if (it is ViewState.Success) {
                    it.data?.let { purchase ->
                        fragment.billingService.consumePurchase(purchase as com.android.billingclient.api.Purchase)
                    }
                    // User info is refreshed even when the success carries no purchase.
                    fragment.homeViewModel.getUserInfo()
                }
            }
        }
    }
}
