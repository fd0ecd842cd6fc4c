package activities;

import com.melbera.presentation.screen.splash.SplashActivity;

import contextaware.ContextAvailableListener;

/**
 * Injects the activity's fields when its context becomes available, before subclass code runs.
 * Only works when the activity is a SplashActivity.
 */
public final class ActivityInjectionCallback implements ContextAvailableListener {
    public final BaseHiltActivity activity;

    public ActivityInjectionCallback(BaseHiltActivity baseHiltActivity) {
        activity = baseHiltActivity;
    }

    @Override // contextaware.ContextAvailableListener
    public final void onContextAvailable() {
        BaseHiltActivity baseHiltActivity = activity;
        if (!baseHiltActivity.injected) {
            baseHiltActivity.injected = true;
            ((SplashActivityComponent) baseHiltActivity.generatedComponent()).inject((SplashActivity) baseHiltActivity);
        }
    }
}
