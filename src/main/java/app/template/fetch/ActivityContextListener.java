/*
 * Context-available callback that injects a TemplatesActivity through TemplatesActivityInjector,
 * using the activity's component, the first time its context is ready.
 */
package app.template.fetch;

import com.melbera.presentation.screen.template.TemplatesActivity;

public final class ActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltTemplatesActivity activity;

    public ActivityContextListener(HiltTemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        HiltTemplatesActivity activity = this.activity;
        // The activity's injected flag limits injection to one call if the callback fires again.
        if (!activity.injected) {
            activity.injected = true;
            TemplatesActivityInjector injector = (TemplatesActivityInjector) activity.generatedComponent();
            injector.injectTemplatesActivity((TemplatesActivity) activity);
        }
    }
}
