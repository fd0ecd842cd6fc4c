/*
 * Makes ResourceSheetFragment field-injectable: the shared entry-point base passes in the fragment
 * component, and this override delegates to it.
 */
package app.editor.resource;

import addresource.AddResourceFragmentInjector;
import app.ui.hilt.EntryPointFragment;

/** Hilt base of ResourceSheetFragment. */
public abstract class ResourceBaseFragment extends EntryPointFragment {
    /**
     * The cast to ResourceSheetFragment throws for any other subclass.
     */
    @Override
    protected void inject(Object component) {
        ((AddResourceFragmentInjector) component).injectResourceSheetFragment((ResourceSheetFragment) this);
    }
}
