/*
 * Keeps the purchase fragment's feature list in step with its view model's products state.
 * Collection runs only while the fragment is at least STARTED and restarts each time it returns to
 * that state. Each Success that carries data replaces the adapter's contents, and any other state
 * leaves the list unchanged.
 */
package app.booster

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment
import kotlinx.coroutines.flow.collectLatest

class RegisterFlowsAction(
    private val fragment: PurchaseFragment,
) {
    suspend fun registerFlows() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel
                .productsState
                .collectLatest { state ->
                    when(state) {
                        is ViewState.Success -> {
                            state.data?.let { features ->
                                fragment.featureAdapter
                                    .apply {
                                        // The old size is read before clearing so that the removal
                                        // notice covers exactly the rows that were on screen.
                                        val size = items.size
                                        items.clear()
                                        notifyItemRangeRemoved(0, size)
                                        items.addAll(features as List<app.billing2.BoostFeature>)
                                        notifyItemRangeInserted(0, features.size)
                                    }
                            }
                        }
                        else -> { }
                    }
                }
        }
    }
}
