/*
 * Forwards a billing state unchanged to the view model's eventChannel through a suspending emit
 * call, so callers need a coroutine.
 */
package app.booster

import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.purchase.PurchaseViewModel

internal object ValidatePurchaseCollector {

    suspend fun validate(billingState: ViewState<*>, viewModel: PurchaseViewModel) {
        viewModel.eventChannel.emit(billingState)
    }

}
