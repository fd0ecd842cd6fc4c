/*
 * Runs a LogInJob for each value the view model's userInfoRepository flow emits.
 */
package app.launch

import androidx.lifecycle.viewModelScope
import app.home.async.LogInJob
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RegisterListenerCollector(private val activity: LaunchActivity) {

    /**
     * Collects in viewModelScope, so collection outlives the activity; each call starts another
     * collector, so LogInJob runs once per collector.
     */
    fun start() {
        val viewModel = activity.viewModel
        viewModel.userInfoRepository()
            .onEach { LogInJob(viewModel).run() }
            .launchIn(viewModel.viewModelScope)
    }
}
