/*
 * While the activity is at least STARTED, each successful sign-in result with non-null data makes
 * the view model fetch user info through getUserInfo.
 */
package app.launch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity
import kotlinx.coroutines.flow.collectLatest

class LaunchSignInFlows(private val activity: LaunchActivity) {

    suspend fun start() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.signInResult.collectLatest { state ->
            if (state is app.state2.ViewState.Success && state.data != null) {
                activity.viewModel.getUserInfo()
            }
        }
    }
}
