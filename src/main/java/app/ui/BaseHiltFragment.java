/*
 * Builds a Hilt-managed base class whose component is created lazily and whose context is wrapped
 * in ViewComponentManager.FragmentContextWrapper. T and U each build the wrapper if it is missing.
 * On the first of the two calls, they ask the component from g() to inject this instance through
 * FragmentInjector. The injected flag makes sure the injection runs only once. The component is
 * created lazily under componentLock, and the wrapper is built only once.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.p_2;
import androidx.lifecycle.v0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import mf.b_2;

/**
 * A Fragment base class that can be injected with dependencies.
 */
public abstract class BaseHiltFragment extends p_2 implements b_2 {

    /**
     * Read first without the lock and then again under componentLock; volatile lets the unlocked
     * read see a fully built instance, so only one f_2 is ever assigned.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Stays false until ensureContextWrapper first runs, because only that method sets it.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @Override
    public final Context E() {
        // Returns null only when the superclass value is null and disableGetContextFix is false.
        // Otherwise it returns the wrapper, even when the superclass value is null.
        if (super.E() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void T(Activity activity) {
        R = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        m7.b_2.j(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Shared with U, so whichever of T and U runs first does the injection and the other skips
        // it. The cast means only a ColorListenerFragment instance gets past this point.
        if (!injected) {
            injected = true;
            ((FragmentInjector) g()).inject((ColorListenerFragment)
                    this);
        }
    }

    @Override
    public final void U(Context context) {
        super.U(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) g()).inject((ColorListenerFragment)
                    this);
        }
    }

    @Override
    public final LayoutInflater a0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.a0(savedInstanceState);
        // The returned inflater is a clone bound to a new wrapper around the superclass inflater
        // and this instance, so the superclass inflater itself is left unchanged.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object g() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Override
    public final v0_2.b_2 n() {
        return jf.a_2
                .b(this, super.n());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built once from super.E(); a later change in the superclass value does not replace
            // it.
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.E(), this);
            disableGetContextFix = hf.a_2
                    .a(super.E());
        }
    }
}
