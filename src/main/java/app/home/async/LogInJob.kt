/*
 * Emits true on the home view model's boost event flow.
 */
package app.home.async

import com.velnonor.youtube_booster.presentation.home.HomeViewModel

class LogInJob(private val viewModel: HomeViewModel) {

    suspend fun run() {
        // emit suspends until the flow accepts the value.
        viewModel._boostEvent.emit(true)
    }

}
