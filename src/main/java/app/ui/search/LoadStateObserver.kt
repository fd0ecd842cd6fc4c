package app.ui.search

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class LoadStateObserver(private val fragment: SearchDialog) : (CombinedLoadStates) -> Unit {
    override fun invoke(loadState: CombinedLoadStates) {
        val searchBinding = fragment.binding!!

        // The shimmer shows only in state LoadState.Loading and the grid only in LoadState.NotLoading, so any other
        // state hides both.
        searchBinding.shimmerEffect.setVisibility(
            if (loadState.source.refresh is LoadState.Loading) View.VISIBLE else View.GONE,
        )
        searchBinding.templatesView.setVisibility(
            if (loadState.source.refresh is LoadState.NotLoading) View.VISIBLE else View.GONE,
        )

        val refreshState = loadState.source.refresh
        if (refreshState is LoadState.NotLoading) {
            searchBinding.shimmerEffect.clearAnimation()
        }

        // The empty text shows once a finished search holds no template, and hides otherwise.
        searchBinding.txtNoContent.visibility = if (loadState.source.refresh is LoadState.NotLoading &&
            loadState.append.endOfPaginationReached && fragment.adapter.itemCount == 0
        ) View.VISIBLE else View.GONE
    }
}
