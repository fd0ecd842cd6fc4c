/*
 * Makes SearchedStickersFragment field-injectable: the shared entry-point base passes in the
 * fragment component, and this override delegates to it.
 */
package app.editor.sticker;

import app.ui.hilt.EntryPointFragment;
import stickers.StickersFragmentInjector;

/** Hilt base of SearchedStickersFragment. */
public abstract class BaseStickerFragment extends EntryPointFragment {
    /**
     * The cast to SearchedStickersFragment throws for any other subclass.
     */
    @Override
    protected void inject(Object component) {
        ((StickersFragmentInjector) component).injectSearchedStickersFragment((SearchedStickersFragment) this);
    }
}
