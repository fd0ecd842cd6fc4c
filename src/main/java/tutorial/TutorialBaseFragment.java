/*
 * Injects this fragment through the component. The component must implement
 * TutorialFragmentInjector and this must be a TutorialsFragment, or the casts throw.
 */
package tutorial;

import app.ui.hilt.EntryPointFragment;
import com.melbera.presentation.screen.tutorial.TutorialsFragment;

/** Hilt base of TutorialsFragment. */
public abstract class TutorialBaseFragment extends EntryPointFragment {
    @Override
    protected void inject(Object component) {
        ((TutorialFragmentInjector) component).injectTutorialsFragment((TutorialsFragment) this);
    }
}
