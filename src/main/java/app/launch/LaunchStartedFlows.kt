/*
 * Switches the sign-in view on or off from the view model's boostEvents while the activity is at
 * least STARTED.
 */
package app.launch

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity
import kotlinx.coroutines.flow.collectLatest

class LaunchStartedFlows(private val activity: LaunchActivity) {

    suspend fun start() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.boostEvents.collectLatest {
            // True hides the sign-in view; false shows it and also hides the tier text that
            // LaunchCreatedFlows may have shown.
            if (it) {
                activity.binding.signInView.visibility = View.GONE
            } else {
                activity.binding.signInView.visibility = View.VISIBLE
                activity.binding.tierText.visibility = View.GONE
            }
        }
    }
}
