/*
 * Hilt-style base for the editor activity. A listener registered in the constructor injects
 * dependencies once a context exists, generatedComponent() builds the component manager on first
 * use under double-checked locking, and Hilt's activity factory wraps the default ViewModel
 * factory.
 */
package app.editor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Creates its component manager lazily. The listener set up in the constructor depends on
 * generatedComponent() returning an EditorActivityInjector.
 */
public abstract class BaseEditorActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager published inside the lock is seen fully built by threads that
     * skip the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * EditorContextListener sets this before injecting, so a later context callback does not
     * inject a second time.
     */
    public boolean injected = false;

    public BaseEditorActivity() {
        addOnContextAvailableListener(new EditorContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
