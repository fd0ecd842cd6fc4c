/*
 * Adds Hilt injection to a SheetDialog-based fragment. It wraps the fragment's context in a Hilt
 * context wrapper, creates the component manager lazily, and injects members once on the first
 * attach. getContext and both onAttach overloads go through ensureContextWrapper, so the wrapper
 * is built by whichever runs first and reused afterwards.
 */
package app.melbera.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends SheetDialog implements GeneratedComponentManager<Object> {

    public ContextWrapper fragmentContextWrapper;
    public boolean isHiltContext;
    /**
     * volatile lets the double-checked creation in generatedComponent publish a fully built
     * manager to other threads, and componentLock guards that creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only while there is no base context and the get-context fix flag is off.
        // Otherwise it returns the wrapper, even after the base context is gone.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        } else {
            ensureContextWrapper();
            return fragmentContextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.fragmentContextWrapper;
        // Re-attaching is allowed only to the same activity the existing wrapper came from. A
        // different activity fails checkState.
        Preconditions.checkState(fragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        // The injected flag makes injection run once across both overloads and repeated attaches.
        // The onEvent call requires the concrete subclass to be a CollageDialog.
        if (!injected) {
            injected = true;
            ((OnEventListener) generatedComponent()).onEvent((CollageDialog) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((OnEventListener) generatedComponent()).onEvent((CollageDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here receive a Hilt context wrapping the inflater, which ties them to
        // this fragment's component.
        return superLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (fragmentContextWrapper == null) {
            Context contextFragment = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(contextFragment, this);
            // The flag is read once, when the wrapper is first created, and is not refreshed
            // afterwards.
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
