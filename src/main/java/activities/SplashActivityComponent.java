/*
 * Declares the inject call that fills a SplashActivity's dependencies.
 */
package activities;

import com.melbera.presentation.screen.splash.SplashActivity;

public interface SplashActivityComponent {
    void inject(SplashActivity splashActivity);
}
