package premium

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.premium.PremiumFragment
import premium.ui.PremiumFeatureAdapter
import utils.DrawableUtils

suspend fun OnViewCreatedCollectCoroutine(fragment: PremiumFragment, viewModelState: PremiumFeatureAdapter) {
    // The block restarts each time the lifecycle reaches STARTED and is cancelled below it, so
    // collection stops while hidden.
    fragment.K().repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        DrawableUtils.collectFlow(fragment.viewModel.features) { features ->
            viewModelState.setFeatures(features)
        }
    }
}
