/*
 * Gives a plain fragment one-time Hilt injection. The first onAttach builds a wrapper around the
 * host context, then injects the fragment through the component that componentManager creates
 * lazily. Once a host exists, getContext returns that wrapper. The layout inflater is cloned over
 * its own wrapper, and view models come from a factory layered over the superclass default.
 */
package app.editor.drawable2;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for DrawableCropFragment. Any other subclass fails the cast in onAttach.
 */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapped host context handed out by getContext; it stays null until ensureContextWrapper runs
     * with a host context.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * Volatile so that a thread whose unlocked read in componentManager sees a non-null value also
     * sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation of componentManager so that racing callers build only one manager.
     */
    public final Object lock = new Object();
    public boolean injectedFlag = false;

    @Override
    public Context getContext() {
        // This returns null only when there is no host context yet.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so the host is set before ensureContextWrapper reads
        // super.getContext() and before the component is asked for.
        super.onAttach(context);
        ensureContextWrapper();
        // The flag keeps injection to a single run.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((ViewInjector) generatedComponent()).injectDrawableCropFragment((DrawableCropFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a new context wrapper instead of reusing
        // componentContextWrapper, so views inflated through the clone get a wrapped context too.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                // This second null check inside the lock catches a manager that another thread
                // created while this one waited.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed in as the fallback for Hilt's fragment factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // The wrapper is set once from the first context seen, and later calls keep it.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }
}
