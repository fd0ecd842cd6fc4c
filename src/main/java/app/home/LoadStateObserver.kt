/*
 * Maps the paging source's refresh state onto the home screen's views: a shimmer while loading,
 * the category list once loaded, and a retry button with an error message on failure. Each
 * CombinedLoadStates value passed to an instance updates them all at once.
 */
package app.home

import androidx.core.view.isVisible
import app.paging.combine.CombinedLoadStates
import app.paging.combine.LoadState
import com.melbera.presentation.screen.home.HomeFragment

class LoadStateObserver(private val fragment: HomeFragment) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        // The non-null assertion throws if a state arrives after the fragment's binding has been
        // cleared.
        val binding = fragment.binding!!
        val shimmer = binding.shimmerEffect
        val imageList = binding.categoriesView
        val retry = binding.retryButton
        val error = binding.errorMessage
        val currentState = states.source.refresh

        shimmer.isVisible = currentState is LoadState.Loading
        imageList.isVisible = currentState is LoadState.NotLoading
        retry.isVisible = currentState is LoadState.Error
        error.isVisible = currentState is LoadState.Error

        // The shimmer animation is cleared only on NotLoading; on Error it is hidden but left
        // running.
        if (currentState is LoadState.NotLoading) shimmer.clearAnimation()

        when (currentState) {
            LoadState.Loading -> Unit
            is LoadState.Error -> Unit

            is LoadState.NotLoading -> {
                val loadIsFinished = states.append.endOfPaginationReached
            }
        }
    }
}
