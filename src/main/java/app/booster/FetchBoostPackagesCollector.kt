/*
 * Stores the given billing state as the view model's featuresState value, overwriting the previous
 * one.
 */
package app.booster

import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.purchase.PurchaseViewModel

internal object FetchBoostPackagesCollector {

    fun collect(billingState: ViewState<*>, viewModel: PurchaseViewModel) {
        viewModel.featuresState.value = billingState
    }

}
