package app.editor.sticker

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter

/**
 * Handles load state changes of the sticker categories list.
 * This class holds references to the Fragment and the Adapter for accessing properties and methods.
 */
class LoadStateAdapterBinder(
    private val fragment: StickerCategoriesFragment,
    private val adapter: ConcatAdapter
) : (CombinedLoadStates) -> Unit {

    override fun invoke(p1: CombinedLoadStates) {
        // Accessing the nullable binding property from the Fragment
        val bindingNonNull = fragment.binding!!
        val shimmer = bindingNonNull.shimmerEffect
        val distincUntilChanged = p1.source
        // All four visibilities come from the source refresh state. Loading shows the shimmer,
        // NotLoading the list, and Error the retry button and message.
        val refreshState = distincUntilChanged.refresh
        // Sets the visibility of the shimmer view for the loading state
        shimmer.visibility =
            (if (refreshState is LoadState.Loading) View.VISIBLE else View.GONE)

        // Sets the visibility of the sticker RecyclerView for the non-loading state
        val stickersView = bindingNonNull.stickersView
        stickersView.visibility =
            (if (refreshState is LoadState.NotLoading) View.VISIBLE else View.GONE)

        // Sets the visibility of the retry button and error message
        val retryButton = bindingNonNull.retryButton
        retryButton.visibility =
            (if (refreshState is LoadState.Error) View.VISIBLE else View.GONE)

        val errorMessage = bindingNonNull.errorMessage
        errorMessage.visibility =
            (if (refreshState is LoadState.Error) View.VISIBLE else View.GONE)

        // Clears the shimmer animation when loading finishes
        if (refreshState is LoadState.NotLoading) {
            shimmer.clearAnimation()
        }

        // Checks if all remaining stickers have been loaded
        if (refreshState != LoadState.Loading && refreshState !is LoadState.Error) {
            val appendState = p1.append
            // End of pagination is read from the combined append state, while refresh above comes
            // from source.
            if (refreshState is LoadState.NotLoading) {
                val endOfPaginationReached = appendState.endOfPaginationReached
                if (endOfPaginationReached) {
                    // Only when the paging adapter has no items yet
                    if (fragment.adapter.itemCount < 1) {
                        val bindSelf = fragment.binding!!
                        // Attaches the adapter to the RecyclerView
                        bindSelf.stickersView.setAdapter(adapter)
                    }
                }
            }
        }
    }
}
