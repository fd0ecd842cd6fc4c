/*
 * Wires Hilt injection for the launch screen: the constructor registers a context listener that
 * injects once, generatedComponent lazily builds the activity component manager, and the
 * view-model factory is routed through Hilt's default factories.
 */
package app.launch;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseLaunchActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile so the unsynchronised first check in generatedComponent sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by the injector before injecting so a later context-available callback does nothing.
     */
    public boolean injected = false;

    public BaseLaunchActivity() {
        super();
        // Registered in the constructor so the listener runs when the context becomes available,
        // before onCreate.
        addOnContextAvailableListener(new LaunchActivityInjector(this));
    }

    // Creates the component manager lazily, double-checked under componentLock.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
