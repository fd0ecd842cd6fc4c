/*
 * Context-available listener that performs the launch activity's one-time injection through the
 * component returned by generatedComponent.
 */
package app.launch;

import com.velnonor.youtube_booster.presentation.launch.LaunchActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LaunchActivityInjector implements OnContextAvailableListener {

    public final BaseLaunchActivity activity;

    public LaunchActivityInjector(BaseLaunchActivity activity) {
        this.activity = activity;
    }

    // Injects the activity once, the first time this callback fires.
    @Override
    public final void onContextAvailable(Context context) {
        // The casts below require the activity to be a LaunchActivity and generatedComponent to
        // return a LaunchActivityComponent; otherwise ClassCastException is thrown.
        BaseLaunchActivity baseLaunchActivity = activity;
        if (!baseLaunchActivity.injected) {
            // The flag is set before injecting, so a repeated callback skips injection.
            baseLaunchActivity.injected = true;
            ((LaunchActivityComponent) baseLaunchActivity
                    .generatedComponent())
                    .injectLaunchActivity(
                            (LaunchActivity) baseLaunchActivity);
        }
    }
}
