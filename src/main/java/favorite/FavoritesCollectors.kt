package favorite

import app.favorite.registerFlow
import app.favorite.registerThemeFlow
import com.melbera.presentation.screen.favorite.FavoritesFragment
import favorites.FavoritesAdapter

/** The favourites screen's collectors, under the names it starts them by: the list's pages... */
suspend fun FavoritesAdapter.registerFlowCollector(fragment: FavoritesFragment) = registerFlow(fragment)

/** ...and the premium state. */
suspend fun FavoritesAdapter.themeFlowCollector(fragment: FavoritesFragment) = registerThemeFlow(fragment)
