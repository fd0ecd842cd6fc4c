package app.editor.drawable2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import editor.sheet.PersistentBottomSheet;

/**
 * Hilt base for DrawableFeatureSelreVio. The cast in inject() fails for any other subclass.
 */
public abstract class HiltEditorFragment extends PersistentBottomSheet {
    public ViewComponentManager$FragmentContextWrapper componentContextWrapper;
    public boolean injected;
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
        super.T(activity);
        ViewComponentManager$FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.componentContextWrapper;
        // Attaching again to a different activity fails this check, because the wrapper keeps the
        // first one.
        m7.b_2.j(viewComponentManager$FragmentContextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void U(Context context) {
        super.U(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater a0(Bundle bundle) {
        LayoutInflater inflater = super.a0(bundle);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        // Both T and U call this method, and injectedFlag limits injection to one run.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((HiltInjector) g()).inject((DrawableFeatureSelreVio) this);
        }
    }

    private void ensureContextWrapper() {
        // The wrapper is built once from the first context seen and is reused after that.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new ViewComponentManager$FragmentContextWrapper(super.E(), this);
            this.injected = hf.a_2.a(super.E());
        }
    }
}
