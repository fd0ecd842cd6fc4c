/*
 * Injection entry point that the launch activity's generated component is cast to.
 */
package app.launch;

import com.velnonor.youtube_booster.presentation.launch.LaunchActivity;

public interface LaunchActivityComponent {
    void injectLaunchActivity(LaunchActivity arg0);
}
