/*
 * While the fragment is at least STARTED, watches the view model's packages flow. When a Success
 * state with non-null data arrives, it starts collecting billingRepository and passes each billing
 * state to GetUserInfoCollector.
 */
package app.booster

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment
import app.state2.ViewState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal object StartedFlowCollector {

    suspend fun collect(fragment: PurchaseFragment) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.packagesFlow.collectLatest { packageState ->
                // A signed-in account is present: start loading the user info
                if (packageState is ViewState.Success && packageState.data != null) {
                    val viewModel = fragment.viewModel
                    // The collection is launched in viewModelScope, not the lifecycle scope.
                    // Leaving STARTED or a newer packages emission does not cancel it, so each
                    // qualifying emission starts one more collection.
                    viewModel.billingRepository.invoke()
                        .onEach { billingState ->
                            GetUserInfoCollector.collect(billingState, viewModel)
                        }.launchIn(viewModel.viewModelScope)
                }
            }
        }
    }

}
