package app.dialog;

import app.background2.BackgroundSheetFragment;
import app.ui.hilt.EntryPointFragment;
import background.BackgroundFragmentInjector;

/** Hilt base of BackgroundSheetFragment, the resource sheet's background tab. */
public abstract class BaseBottomSheetFragment extends EntryPointFragment {
    @Override
    protected void inject(Object component) {
        ((BackgroundFragmentInjector) component).injectBackgroundSheetFragment((BackgroundSheetFragment) this);
    }
}
