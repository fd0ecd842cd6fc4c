package drafts;

import com.melbera.presentation.screen.draft.DraftsFragment;

/** The fragment component's injection of DraftsFragment. */
public interface DraftsFragmentInjector {
    void injectDraftsFragment(DraftsFragment fragment);
}
