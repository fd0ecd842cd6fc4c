package app.melbera.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.v0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import checks.DrawableUtils;
import components.ComponentHolder;
import hiltcontext.HiltContexts;
import viewmodels.ViewModelFactories;

/**
 * Supplies a Hilt-wrapped context, inflater and view-model factory to subclasses and injects the
 * fragment once. Injection casts this to CollageDialog, so every subclass must be one.
 */
public abstract class HiltFragmentBase extends SheetDialog implements ComponentHolder {

    public ViewComponentManager$FragmentContextWrapper fragmentContextWrapper;
    public boolean isHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context E() {
        // Returns null only when there is no base context and it was not marked as a Hilt context.
        // Otherwise it returns the wrapper.
        if (super.E() == null && !isHiltContext) {
            return null;
        } else {
            ensureContextWrapper();
            return fragmentContextWrapper;
        }
    }

    @Override
    public final void T(Activity activity) {
        R = true;
        ViewComponentManager$FragmentContextWrapper fragmentContextWrapper = this.fragmentContextWrapper;
        // The wrapper survives re-attach, so a second attach must come from the same activity.
        DrawableUtils.checkState(fragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        // Both attach paths reach here, and the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((OnEventListener) generatedComponent()).onEvent((CollageDialog) this);
        }
    }

    @Override
    public final void U(Context context) {
        super.U(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((OnEventListener) generatedComponent()).onEvent((CollageDialog) this);
        }
    }

    @Override
    public final LayoutInflater a0(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.a0(savedInstanceState);
        // Views inflated here receive a context tied to this fragment.
        return superLayoutInflater.cloneInContext(
                new ViewComponentManager$FragmentContextWrapper(superLayoutInflater, this));
    }

    @Override // ComponentHolder
    public final Object generatedComponent() {
        // Double-checked locking. volatile makes the fully built manager visible to other threads.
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
    public final v0_2.b_2 n() {
        return ViewModelFactories.getFragmentFactory(this, super.n());
    }

    public final void ensureContextWrapper() {
        // Built once, so later calls keep the first wrapper even if the base context changes.
        if (fragmentContextWrapper == null) {
            Context contextFragment = super.E();
            fragmentContextWrapper = new ViewComponentManager$FragmentContextWrapper(contextFragment, this);
            isHiltContext = HiltContexts.isHiltContext(super.E());
        }
    }

}
