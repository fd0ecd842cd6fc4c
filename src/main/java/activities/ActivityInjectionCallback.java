/*
 * Injects the splash screen's dependencies the first time its activity receives a context. It
 * casts the activity's generated component to SplashActivityComponent and calls inject. The
 * injected flag stops a later context callback from injecting again. The activity must be a
 * SplashActivity, or the cast throws.
 */
package activities;

import com.melbera.presentation.screen.splash.SplashActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectionCallback implements OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public ActivityInjectionCallback(BaseHiltActivity baseHiltActivity) {
        activity = baseHiltActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        BaseHiltActivity baseHiltActivity = activity;
        if (!baseHiltActivity.injected) {
            baseHiltActivity.injected = true;
            ((SplashActivityComponent) baseHiltActivity.generatedComponent()).inject((SplashActivity) baseHiltActivity);
        }
    }
}
