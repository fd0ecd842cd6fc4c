/*
 * Loads subscription benefits into the features state; an error is ignored and the previous value
 * stays.
 */
package premium

import com.melbera.presentation.screen.premium.PremiumViewModel
import app.model.Result

suspend fun PremiumViewModel.fetchSubscriptionBenefits() {
    when (val fetchedFeatures = analyticUtil.getSubscriptionBenefits()) {
        is Result.Error -> {}
        is Result.Success -> mutableFeatures.value = fetchedFeatures.data
    }
}
