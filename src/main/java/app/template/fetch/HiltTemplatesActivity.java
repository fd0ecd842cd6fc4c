/*
 * Base class that hooks TemplatesActivity into Hilt. The constructor registers
 * ActivityContextListener, which injects the activity once its context exists. generatedComponent
 * builds the activity component lazily.
 */
package app.template.fetch;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltTemplatesActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    // Component manager, created on first use
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Read and set by ActivityContextListener so that injection happens only once.
     */
    public boolean injected = false;

    public HiltTemplatesActivity() {
        // Injection happens once the activity's context becomes available
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock ensures one manager per activity, even when
        // first calls happen concurrently.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Injected view models resolve through this activity's component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
