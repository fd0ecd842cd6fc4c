package app.editor.drawable2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for DrawableCropFragment. Any other subclass fails the cast in T and U.
 */
public abstract class BaseHiltFragment extends androidx.fragment.app.p_2 implements mf.b_2 {
    public ViewComponentManager$FragmentContextWrapper componentContextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public boolean injected;
    public final Object lock = new Object();
    public boolean injectedFlag = false;

    @Override
    public final Context E() {
        // This returns null only when there is no host context and injected is still false.
        if (super.E() == null && !this.injected) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public final void T(Activity activity) {
        this.R = true;
        ViewComponentManager$FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.componentContextWrapper;
        // A repeated attach must come from the same activity the wrapper was built on.
        m7.b_2.j(viewComponentManager$FragmentContextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // T and U can both run, and this flag keeps injection to a single run.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((ViewInjector) g()).inject((DrawableCropFragment) this);
        }
    }

    @Override
    public final void U(Context context) {
        super.U(context);
        ensureContextWrapper();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((ViewInjector) g()).inject((DrawableCropFragment) this);
        }
    }

    @Override
    public final LayoutInflater a0(Bundle bundle) {
        LayoutInflater inflater = super.a0(bundle);
        // Views inflated through this inflater get a context wrapper tied to this fragment.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object g() {
        // Double-checked locking: componentManager is volatile, so the unlocked read sees a fully
        // built instance.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.g();
    }

    @Override
    public final androidx.lifecycle.v0_2.b_2 n() {
        return jf.a_2.b(this, super.n());
    }

    public final void ensureContextWrapper() {
        // The wrapper and injected are set once from the first context seen, and later calls keep
        // them.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new ViewComponentManager$FragmentContextWrapper(super.E(), this);
            this.injected = hf.a_2.a(super.E());
        }
    }
}
