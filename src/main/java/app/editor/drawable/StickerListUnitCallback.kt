/*
 * Maps the adapter's paging load states onto the fragment's views: the list shows only while the
 * source refresh is idle, and the retry button and error message only when it failed.
 */
package app.editor.drawable

import android.view.View
import collage.ui.BackgroundAdapter
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal class StickerListUnitCallback(
    private val fragment: StickersFragment,
    private val callbacks: BackgroundAdapter,
) : (CombinedLoadStates) -> Unit {

    /**
     * Example: a refresh Error hides the list, shows retry and error message, then returns before
     * the append check.
     */
    override fun invoke(combinedLoadStates: CombinedLoadStates) {
        val sourceLoadStates = combinedLoadStates.source
        val sourceRefreshLoadState = sourceLoadStates.refresh
        // binding is force-unwrapped, so this callback must only fire while the fragment's view
        // binding is set, or it throws.
        fragment.binding!!.stickersView.visibility =
            if (sourceRefreshLoadState is LoadState.NotLoading) View.VISIBLE else View.GONE
        fragment.binding!!.retryButton.visibility =
            if (sourceRefreshLoadState is LoadState.Error) View.VISIBLE else View.GONE
        fragment.binding!!.errorMessage.visibility =
            if (sourceRefreshLoadState is LoadState.Error) View.VISIBLE else View.GONE
        // Returns for every refresh state except LoadState.NotLoading.
        if (sourceRefreshLoadState is LoadState.Loading || sourceRefreshLoadState is LoadState.Error || sourceRefreshLoadState !is LoadState.NotLoading) {
            return
        }
        // Retry runs only when refresh is LoadState.NotLoading and the append has reached the end.
        if (combinedLoadStates.append.endOfPaginationReached) {
            callbacks.retry()
        }
    }

}
