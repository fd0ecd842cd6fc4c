/*
 * Runs the view model's source, passes its result with viewModelScope to a9.d.f, and stores each
 * emitted value as UI state.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.melbera.presentation.screen.home.HomeViewModel
import kotlinx.coroutines.flow.collectLatest

class FetchCategoriesCoroutine(val homeViewModel: HomeViewModel) {
    /**
     * collectLatest cancels a still-running update when a newer value arrives.
     */
    suspend fun invoke() = a9.d.f(
        homeViewModel.source.execute(), homeViewModel.viewModelScope
    ).collectLatest { CategoriesStateUpdater(homeViewModel).invoke(it) }

}
