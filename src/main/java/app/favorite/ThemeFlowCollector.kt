/*
 * Copies each theme flow value into the fragment's premiumLocked flag while its view is started.
 */
package app.favorite

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.favorite.FavoritesFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun registerThemeFlow(fragment: FavoritesFragment) {
    // Collection stops when the view stops and restarts on start.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.mainViewModel.repository.getThemeFlow().collectLatest { fragment.premiumLocked = it }
    }
}
