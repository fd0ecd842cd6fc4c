/*
 * Starts collecting the view model's user info flow and emits false on the boost event, through
 * LogoutJob, for every value.
 */
package app.home.async

import androidx.lifecycle.viewModelScope
import com.velnonor.youtube_booster.presentation.home.HomeFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RegisterListenerJob(private val fragment: HomeFragment) {

    suspend fun run() {
        val viewModel = fragment.viewModel
        val logoutJob = LogoutJob(viewModel)
        // launchIn returns at once, so run ends without waiting, and the collector lasts until the
        // view model is cleared.
        viewModel.userInfoRepository()
            .onEach { logoutJob.run() }
            .launchIn(viewModel.viewModelScope)

    }

}
