/*
 * Collects the home view model's uiState and sends each value to the adapter through
 * AdapterSubmitCollector.
 */
package app.home

import com.melbera.presentation.screen.home.HomeFragment
import kotlinx.coroutines.flow.collectLatest

class ViewModelFlowCollector(private val fragmentHome: HomeFragment) {

    /**
     * collectLatest cancels an unfinished submission once a newer value arrives.
     */
    suspend operator fun invoke() = fragmentHome.homeViewModel.value.uiState.collectLatest { AdapterSubmitCollector(fragmentHome)(it) }
}
