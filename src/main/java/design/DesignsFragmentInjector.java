package design;

import com.melbera.presentation.screen.editor.design.DesignFragment;

/** The fragment component's injection of the designs tab. */
public interface DesignsFragmentInjector {
    void injectDesignFragment(DesignFragment fragment);
}
