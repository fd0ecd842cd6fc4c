package app.launch;

import com.velnonor.youtube_booster.presentation.launch.LaunchActivity;

import listener.ContextAvailableListener;

/**
 * Injects one BaseLaunchActivity. It must also be a LaunchActivity, or the cast in inject throws
 * ClassCastException.
 */
public final class LaunchActivityInjector implements ContextAvailableListener {

    public final BaseLaunchActivity activity;

    public LaunchActivityInjector(BaseLaunchActivity activity) {
        this.activity = activity;
    }

    // Injects the activity once, the first time this callback fires.
    @Override
    public final void inject() {
        BaseLaunchActivity baseLaunchActivity = activity;
        if (!baseLaunchActivity.injected) {
            // The flag is set before injecting, so a repeat callback skips injection.
            baseLaunchActivity.injected = true;
            ((LaunchActivityComponent) baseLaunchActivity
                    .generatedComponent())
                    .injectLaunchActivity(
                            (LaunchActivity) baseLaunchActivity);
        }
    }
}
