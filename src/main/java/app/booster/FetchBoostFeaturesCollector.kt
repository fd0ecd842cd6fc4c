/*
 * Copies the given billing state into the view model's productsState, replacing its previous
 * value.
 */
package app.booster

import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.purchase.PurchaseViewModel

internal object FetchBoostFeaturesCollector {

    fun collect(billingState: ViewState<*>, viewModel: PurchaseViewModel) {
        viewModel.productsState.value = billingState
    }

}
