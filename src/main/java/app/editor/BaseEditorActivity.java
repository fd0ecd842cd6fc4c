package app.editor;

import androidx.lifecycle.v0_2;

/**
 * Creates its component manager lazily. The listener set up in the constructor depends on g()
 * returning a StickerFragment.
 */
public abstract class BaseEditorActivity extends androidx.appcompat.app.c_2 implements mf.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseEditorActivity() {
        F(new EditorContextListener(this));
    }

    @Override
    public final Object g() {
        // Double-checked creation. The volatile field plus componentLock give exactly one manager,
        // even with concurrent first calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.g();
    }

    @Override
    public final v0_2.b_2 n() {
        return jf.a_2.a(this, super.n());
    }
}
