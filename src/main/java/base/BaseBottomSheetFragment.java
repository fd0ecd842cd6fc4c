package base;

import app.ui.hilt.EntryPointFragment;
import com.melbera.presentation.screen.editor.design.DesignFragment;
import design.DesignsFragmentInjector;

/** Hilt base of DesignFragment, the resource sheet's designs tab. */
public abstract class BaseBottomSheetFragment extends EntryPointFragment {
    @Override
    protected void inject(Object component) {
        ((DesignsFragmentInjector) component).injectDesignFragment((DesignFragment) this);
    }
}
