/*
 * Watches the view model's loading state and shows a short "Successful" toast for each true value;
 * false values show nothing.
 */
package app.booster

import android.widget.Toast
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment
import kotlinx.coroutines.flow.collectLatest

internal object FeatureFlowCollector {

    suspend fun collect(fragment: PurchaseFragment) {
        // Suspends for as long as loadingState keeps emitting, so the caller's coroutine stays
        // here.
        fragment.viewModel.loadingState.collectLatest { isLoading ->
            if (isLoading) Toast.makeText(
                fragment.requireContext(),
                "Successful",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
