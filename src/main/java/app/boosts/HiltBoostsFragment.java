/*
 * Base class that wires BoostsFragment into Hilt dependency injection. generatedComponent builds
 * the fragment component lazily and caches it in componentManager. On the first onAttach,
 * ensureContext wraps the host context in componentContext, and the fragment is then injected once
 * through BoostsInjector. getContext, onGetLayoutInflater and the default ViewModel factory all
 * route through Hilt, so views and view models see the fragment's component.
 */
package app.boosts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBoostsFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Host context wrapped with the fragment's component; it is built once and never cleared here.
     */
    public ContextWrapper componentContext; // Context
    public boolean hasBaseContext;

    // Component manager, created on first use
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector call, so a later onAttach from either overload skips injection.
     */
    public boolean injected = false;

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        generatedComponent();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check stops two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null when there is no host context, unless hasBaseContext was set when the
        // wrapper was made; in that case the cached wrapper is returned even while detached.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper view = componentContext;
        // Re-attaching to a different activity fails here, because the cached wrapper would still
        // point at the old one.
        Preconditions.checkState(
                view == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(view) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            BoostsInjector injector = (BoostsInjector) generatedComponent();
            // The cast requires the concrete subclass to be BoostsFragment.
            injector.injectBoostsFragment((BoostsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            BoostsInjector injector = (BoostsInjector) generatedComponent();
            injector.injectBoostsFragment((BoostsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapper fragmentLifecycleWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this);
        // Views inflated through this inflater get a context that carries the fragment's
        // component.
        return layoutInflater.cloneInContext(fragmentLifecycleWrapper);
    }

    public final void ensureContext() {
        // Only the first call builds the wrapper and records hasBaseContext; later calls reuse
        // both.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that injected view models resolve through this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HiltBoostsFragment() {
    }

    public HiltBoostsFragment(int layoutId) {
        super(layoutId);
    }
}
