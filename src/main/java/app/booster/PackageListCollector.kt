/*
 * While the fragment is started, feeds the package list from the view model's features flow: a
 * success hides the progress bar and gives the products to the adapter, an error shows a short
 * toast, and any other state changes nothing.
 */
package app.booster

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment
import kotlinx.coroutines.flow.collectLatest

class PackageListCollector(private val fragment: PurchaseFragment) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.featuresFlow.collectLatest {
                if (it is ViewState.Success) {
                    // The progress bar is hidden on success even if no product list is attached.
                    fragment.binding.progressBar.visibility = View.GONE
                    it.data?.let { products ->
                        fragment.packageAdapter.setProducts(products as List<app.billing2.BoostPackage>)
                    }
                } else if (it is ViewState.Error) {
                    Toast.makeText(fragment.requireContext(), "Smething went wrong", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
