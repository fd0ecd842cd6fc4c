/*
 * While the fragment is started, copies the booster count of each successful user state into both
 * the on-screen counter and the fragment's booster field.
 */
package app.booster

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment
import kotlinx.coroutines.flow.collectLatest

class StatsCollector(private val fragment: PurchaseFragment) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.purchaseFlow.collectLatest { state ->
                if (state is ViewState.Success) {
                    (state.data as app.billing2.User?)?.let { user ->
                        fragment.binding.tvBoosterCount.text = user.billingProfile.booster.toString()
                        fragment.booster = user.billingProfile.booster
                    }
                }
            }
        }
    }
}
