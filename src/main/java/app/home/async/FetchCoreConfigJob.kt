/*
 * Runs the core config fetch through the home view model's analyticUtil, suspending the caller,
 * then checks the result against ViewState.Success and ViewState.Error.
 */
package app.home.async

import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.home.HomeViewModel

class FetchCoreConfigJob(private val viewModel: HomeViewModel) {

    suspend fun run() {
        val fetchCoreConfigResult = viewModel.analyticUtil.fetchCoreConfig()
        // Both outcomes are currently ignored.
        if (fetchCoreConfigResult is ViewState.Success) {

        } else if (fetchCoreConfigResult is ViewState.Error) {

        }
    }

}
