package stickers;

import app.editor.sticker.SearchedStickersFragment;

/** The fragment component's injection of the sticker search. */
public interface StickersFragmentInjector {
    void injectSearchedStickersFragment(SearchedStickersFragment fragment);
}
