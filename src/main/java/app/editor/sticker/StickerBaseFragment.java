/*
 * Makes StickerCategoriesFragment field-injectable: the shared entry-point base passes in the
 * fragment component, and this override delegates to it.
 */
package app.editor.sticker;

import app.ui.hilt.EntryPointFragment;
import stickers.StickerPickerFragmentInjector;

/** Hilt base of StickerCategoriesFragment. */
public abstract class StickerBaseFragment extends EntryPointFragment {
    /**
     * The cast to StickerCategoriesFragment throws for any other subclass.
     */
    @Override
    protected void inject(Object component) {
        ((StickerPickerFragmentInjector) component).injectStickerCategoriesFragment((StickerCategoriesFragment) this);
    }
}
