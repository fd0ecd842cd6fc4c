/*
 * Hooks a PersistentBottomSheet into Hilt once. onAttach builds the context wrapper and then calls
 * inject, which casts the result of g() to BlurInjector and this fragment to
 * DrawableFeatureHueFragment. getContext returns the wrapper when a host context exists, and the
 * inflater is cloned over its own wrapper.
 */
package app.editor.drawable2;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import editor.sheet.PersistentBottomSheet;

public abstract class HiltStickerFragment extends PersistentBottomSheet {
    /**
     * Holds the first wrapper built from super.getContext(); it is not rebuilt afterwards.
     */
    public ContextWrapper componentContextWrapper;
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
        // The superclass attach runs first so the host context is readable, then the wrapper is
        // built, then injection runs.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        // injectedFlag limits injection to one run.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((BlurInjector) g()).injectHueFragment((DrawableFeatureHueFragment) this);
        }
    }

    private void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }
}
