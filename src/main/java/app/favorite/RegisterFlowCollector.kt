/*
 * Feeds the favourites flow into the fragment's adapter while its view is started.
 */
package app.favorite

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.favorite.FavoritesFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun registerFlow(fragment: FavoritesFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels an unfinished submitData when newer data arrives.
        fragment.favoritesViewModel.favorites.collectLatest { fragment.adapter.submitData(it) }
    }
}
