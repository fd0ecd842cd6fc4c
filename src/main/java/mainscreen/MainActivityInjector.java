package mainscreen;

import com.melbera.presentation.screen.main.MainActivity;

/**
 * The cast target for MainActivity's generatedComponent(): the activity component fills its fields.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
