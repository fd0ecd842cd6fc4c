/*
 * Writes a given ViewState into the view model's stateFlow, replacing its current value.
 */
package app.launch

import com.velnonor.youtube_booster.presentation.launch.MainViewModel
import app.state2.ViewState

class FetchBenefitsState(private val viewModel: MainViewModel) {

    fun emit(state: ViewState<Nothing>) {
        viewModel.stateFlow.value = state
    }
}
