package tutorial;

import com.melbera.presentation.screen.tutorial.TutorialsFragment;

/** The fragment component's injection of TutorialsFragment. */
public interface TutorialFragmentInjector {
    void injectTutorialsFragment(TutorialsFragment fragment);
}
