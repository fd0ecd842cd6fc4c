/*
 * Wraps a call to x() on the given favorites fragment's adapter as a no-argument function object.
 */
package app.favorite

import com.melbera.presentation.screen.favorite.FavoritesFragment

class FavoritesAdapterRefresh(val fragment: FavoritesFragment) : () -> Unit {

    override fun invoke() {
        fragment.adapter.x()
    }
}
