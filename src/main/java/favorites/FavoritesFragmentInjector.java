package favorites;

import com.melbera.presentation.screen.favorite.FavoritesFragment;

/** The fragment component's injection of FavoritesFragment. */
public interface FavoritesFragmentInjector {
    void injectFavoritesFragment(FavoritesFragment fragment);
}
