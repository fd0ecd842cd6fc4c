/*
 * Injects MainActivity's fields and supplies its Hilt component and view-model factory. The
 * constructor registers a context-available listener, which injects once through
 * MainActivityInjector. generatedComponent creates the ActivityComponentManager on first use,
 * under a lock, and returns its component. The getDefaultViewModelProviderFactory override is
 * final and wraps the framework factory with Hilt's.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.melbera.presentation.screen.main.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import mainscreen.MainActivityInjector;

/**
 * MainActivity's Hilt base: injects the activity's fields from its component once its context is
 * available, and serves Hilt view models.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that sees a non-null manager also sees it fully constructed; the
     * double-checked creation below depends on this.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        // Runs when the context becomes available, during ComponentActivity.onCreate, so fields
        // are injected once a subclass's onCreate returns from its super call.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check, made inside the lock, stops two threads that both saw null
                // from creating two managers.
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
