/*
 * Feeds feature lists into the adapter while the fragment's view is started. repeatOnLifecycle
 * cancels collection on stop, restarts it on start, and suspends until the view is destroyed.
 */
package premium

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.premium.PremiumFragment
import premium.ui.PremiumFeatureAdapter
import kotlinx.coroutines.delay

suspend fun OnViewCreatedCollectCoroutine(fragment: PremiumFragment, viewModelState: PremiumFeatureAdapter) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        fragment.viewModel.features.collect { features ->
            viewModelState.submitList(features)
        }
    }
}
