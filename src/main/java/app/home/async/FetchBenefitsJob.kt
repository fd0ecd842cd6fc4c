/*
 * Publishes a given view state to the home view model's boost status holder.
 */
package app.home.async

import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.home.HomeViewModel

class FetchBenefitsJob(private val viewModel: HomeViewModel) {

    fun run(viewState: ViewState<*>) {
        viewModel._boostStatus.value = viewState
    }

}
