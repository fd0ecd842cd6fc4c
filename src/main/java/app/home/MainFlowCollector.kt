/*
 * Collects the repository's flag flow from the main view model and passes each value to
 * FlagSetter, which stores it on the fragment.
 */
package app.home

import com.melbera.presentation.screen.home.HomeFragment
import kotlinx.coroutines.flow.collectLatest

class MainFlowCollector(private val fragmentHome: HomeFragment) {
    suspend operator fun invoke() = fragmentHome.mainViewModel.value.repository.observeFlag().collectLatest {
        FlagSetter(
            fragmentHome = fragmentHome
        )(it)
    }
}
