package stickers;

import app.editor.sticker.StickerCategoriesFragment;

/** The fragment component's injection of the elements tab. */
public interface StickerPickerFragmentInjector {
    void injectStickerCategoriesFragment(StickerCategoriesFragment fragment);
}
