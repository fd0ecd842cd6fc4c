/*
 * Replaces the home view model's mutableUiState value with each received paging value, overwriting
 * the previous one.
 */
package app.home

import app.paging.combine.a2_2
import com.melbera.presentation.screen.home.HomeViewModel

internal class CategoriesStateUpdater(private val homeViewModel: HomeViewModel) {
    suspend fun invoke(pagingData: a2_2) {
        homeViewModel.mutableUiState.value = pagingData
    }
}
