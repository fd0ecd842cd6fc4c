/*
 * Maps paging load states onto the fragment's views. As a function object taking
 * CombinedLoadStates, it can be passed directly wherever a load-state listener is expected.
 */
package app.tutorial

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.melbera.presentation.screen.tutorial.TutorialsFragment

// Shows the progress, list, error or empty-content views for the current load state.
internal class LoadStateHandler(private val fragment: TutorialsFragment) : (CombinedLoadStates) -> Unit {
    override fun invoke(loadState: CombinedLoadStates) {
        // The binding must exist when this runs, because the !! throws while the view is absent.
        fragment.binding!!.run {
            // Only the paging source's states are read, not any mediator's.
            val states = loadState.source
            val refreshing = states.refresh is LoadState.Loading
            val errorState = states.refresh as? LoadState.Error

            progressBar.isVisible = refreshing
            tutorialsView.isVisible = states.refresh is LoadState.NotLoading
            retryButton.isVisible = errorState is LoadState.Error
            errorMessage.isVisible = errorState is LoadState.Error
            // Every check must hold. For example, refresh NotLoading, append end reached and 0
            // adapter items shows the message, while 1 item or an unfinished append hides it.
            val isListEmpty = refreshing.not() && errorState == null &&
                states.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached &&
                    fragment.adapter.itemCount < 1

            txtNoContent.isVisible = isListEmpty
        }
    }
}
