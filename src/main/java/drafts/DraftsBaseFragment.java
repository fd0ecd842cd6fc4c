/*
 * Injects DraftsFragment by casting the component given to inject() to DraftsFragmentInjector. The
 * cast of this to DraftsFragment throws for any other subclass.
 */
package drafts;

import app.ui.hilt.EntryPointFragment;
import com.melbera.presentation.screen.draft.DraftsFragment;

/** Hilt base of DraftsFragment. */
public abstract class DraftsBaseFragment extends EntryPointFragment {
    @Override
    protected void inject(Object component) {
        ((DraftsFragmentInjector) component).injectDraftsFragment((DraftsFragment) this);
    }
}
