/*
 * Shows a short "Completed" toast each time the flow from getPurchaseFlow() on the view model's
 * savedStateHandle emits.
 */
package app.booster

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment
import kotlinx.coroutines.flow.collectLatest

internal object CreatedLifecycleCollector {

    suspend fun collect(fragment: PurchaseFragment) {
        // The block runs while the lifecycle is at least CREATED, and this call suspends the
        // caller until the lifecycle is destroyed.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.viewModel.savedStateHandle.getPurchaseFlow().collectLatest {
                Toast.makeText(fragment.requireContext(), "Completed", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
