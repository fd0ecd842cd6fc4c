/*
 * Writes the given billing state into the view model's purchaseState; StartedFlowCollector calls
 * this for each billing emission.
 */
package app.booster

import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.purchase.PurchaseViewModel

internal object GetUserInfoCollector {

    fun collect(billingState: ViewState<*>, viewModel: PurchaseViewModel) {
        viewModel.purchaseState.value = billingState
    }

}
