/*
 * While the fragment is started, forwards each purchase observed on the view model's saved state
 * handle to the view model for validation.
 */
package app.booster

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment
import kotlinx.coroutines.flow.collectLatest

class PurchaseEventCollector(private val fragment: PurchaseFragment) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The handle is read again each time the block restarts on returning to STARTED.
            val handle = fragment.viewModel.savedStateHandle

            handle.observePurchases().collectLatest {
                // Starts server-side validation of the purchase in the view model's scope
                fragment.viewModel.validatePurchase(it)
            }
        }

    }
}
