/*
 * Gives the search dialog Hilt field injection. The first attach wraps the host context and
 * injects through the fragment component, which generatedComponent creates lazily under a lock.
 * getContext and the layout inflater then return component-aware contexts, so the dialog's views
 * and view models reach its bindings. There is only a Context onAttach here, and nothing checks
 * that a re-attach targets the same activity.
 */
package app.ui.search;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import search.SearchFragmentInjector;

/**
 * Hilt base of SearchDialog (what Hilt generates for an @AndroidEntryPoint dialog fragment).
 */
public abstract class BaseBottomSheetFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * The volatile field and componentManagerLock give double-checked creation, so concurrent
     * first callers share one manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the cast and the inject call, so a re-attach never injects again, even after a
     * failure.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper and flag are made once; later attaches keep them.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        // The component must implement SearchFragmentInjector, and this must be a SearchDialog, or
        // the casts throw.
        if (!injected) {
            injected = true;
            ((SearchFragmentInjector) generatedComponent()).injectSearchDialog((SearchDialog) this);
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and the flag is still false, so null
        // is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // After an attach the wrapper is returned; super's context answers only when no wrapper
        // was built.
        return componentContext != null ? componentContext : super.getContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives the dialog's inflated views a component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory keeps the default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
