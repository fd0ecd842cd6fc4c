package app.editor.sticker

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import collage.ui.BackgroundAdapter

/**
 * Handles load state changes of the searched stickers list.
 * This class holds references to the Fragment and the Adapter for accessing properties and methods.
 *
 * @property fragment The SearchedStickersFragment instance to access views and state.
 * @property stickerCallback Notified once all stickers have been loaded.
 */
class LoadStateBinder(
    private val fragment: SearchedStickersFragment,
    private val stickerCallback: BackgroundAdapter
) : (CombinedLoadStates) -> Unit {

    override fun invoke(p1: CombinedLoadStates) {
        // Accessing the nullable binding property from the Fragment
        val bindingNonNull = fragment.binding!!
        val shimmer = bindingNonNull.shimmerEffect
        val prepend = p1.source
        // All four visibilities come from the source refresh state. Loading shows the shimmer,
        // NotLoading the list, and Error the retry button and message.
        val refreshState = prepend.refresh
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
            if (refreshState is LoadState.NotLoading) {
                // End of pagination is read from the combined append state, while refresh above
                // comes from source.
                val endOfPaginationReached = appendState.endOfPaginationReached
                // onLoaded runs on every emission where refresh is NotLoading and append has
                // ended, so it can fire more than once.
                if (endOfPaginationReached) {
                    // Invoke the callback when loading is complete
                    this.stickerCallback.onLoaded()
                }
            }
        }
    }
}
