package app.launch;

import androidx.lifecycle.v0_2;

import component.ComponentManager;
import viewmodel.ViewModelFactories;

public abstract class BaseLaunchActivity extends androidx.appcompat.app.c_2 implements ComponentManager {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built instance.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Only LaunchActivityInjector reads and sets this; once it is true, injection is skipped.
     */
    public boolean injected = false;

    public BaseLaunchActivity() {
        super();
        F(new LaunchActivityInjector(this));
    }

    // Creates the component manager lazily, double-checked under componentLock.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Override
    public final v0_2.b_2 n() {
        return ViewModelFactories.getActivityFactory(this, super.n());
    }
}
