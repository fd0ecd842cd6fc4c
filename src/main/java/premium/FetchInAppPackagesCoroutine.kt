/*
 * Loads in-app packages and publishes them to the view model's products state, or logs the failure
 * on error.
 */
package premium

import android.util.Log
import com.melbera.presentation.screen.premium.PremiumViewModel
import app.model.Result

suspend fun PremiumViewModel.fetchInAppPackages() {
    when (val freePackages = savedStateHandle.getInAppPackages()) {
        is Result.Error -> Log.d("_packageInApps", "Fetching err" + freePackages.failure)
        is Result.Success -> {
            Log.d("_packageInApps", "Fetching " + freePackages.data)
            // On error this value is left unchanged.
            mutableProducts.value = freePackages.data
        }
    }
}
