/*
 * Maps the paging source's refresh state onto the favorites screen. While loading, only the
 * progress bar is shown. After a finished load, the list is shown. After an error, the retry
 * button and the error message appear together.
 */
package app.favorite

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.melbera.presentation.screen.favorite.FavoritesFragment

class FavoritesLoadStateBinder(val fragment: FavoritesFragment) : (CombinedLoadStates) -> Unit {

    override fun invoke(loadState: CombinedLoadStates) {
        val favoritesFragment = fragment
        // `!!` throws if the fragment's binding is null, so this may only run while the view
        // binding is set.
        val fragmentFavoritesBinding = favoritesFragment.binding!!
        val refresh = loadState.source.refresh
        fragmentFavoritesBinding.progressBar.visibility =
            if (refresh is LoadState.Loading) View.VISIBLE else View.GONE
        fragmentFavoritesBinding.templatesView.visibility =
            if (refresh is LoadState.NotLoading) View.VISIBLE else View.GONE
        fragmentFavoritesBinding.retryButton.visibility =
            if (refresh is LoadState.Error) View.VISIBLE else View.GONE
        fragmentFavoritesBinding.errorMessage.visibility =
            if (refresh is LoadState.Error) View.VISIBLE else View.GONE
        // The no-content text is only recalculated when refresh is NotLoading; in the loading and
        // error states it keeps whatever visibility it was last given.
        if (refresh != LoadState.Loading && refresh !is LoadState.Error && refresh is LoadState.NotLoading) {
            val txtNoContent = favoritesFragment.binding!!.txtNoContent
            // The empty text shows once the last page is reached and the list has no items.
            val isEmpty = loadState.append.endOfPaginationReached &&
                (favoritesFragment.adapter.itemCount < 1 || refresh is LoadState.Error)
            txtNoContent.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }
}
