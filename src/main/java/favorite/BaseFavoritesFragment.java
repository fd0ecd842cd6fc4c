/*
 * Delegates the shared entry-point base's injection step to the fragment component, cast to
 * FavoritesFragmentInjector.
 */
package favorite;

import app.ui.hilt.EntryPointFragment;
import com.melbera.presentation.screen.favorite.FavoritesFragment;
import favorites.FavoritesFragmentInjector;

/** Hilt base of FavoritesFragment. */
public abstract class BaseFavoritesFragment extends EntryPointFragment {
    /**
     * Both casts fail at runtime unless the component and this fragment have the expected types.
     */
    @Override
    protected void inject(Object component) {
        ((FavoritesFragmentInjector) component).injectFavoritesFragment((FavoritesFragment) this);
    }
}
