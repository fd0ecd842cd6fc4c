package editor.text.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import hf.a_2;

public abstract class HiltComponentFragment extends androidx.fragment.app.n
    implements mf.b_2 {
  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean hasParentContext;

  public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Returns null only while super.E() is null and hasParentContext is false; otherwise every call
   * returns the one cached wrapper.
   */
  @Override
  public final Context E() {
    if(super.E() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void T(Activity activity) {
    super.T(activity);
    ViewComponentManager$FragmentContextWrapper wrapper = contextWrapper;
    // Passes on the first attach, or when f_2.b of the cached wrapper is this same activity.
    m7.b_2.j(
        wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // The flag is set before injecting, so the T and U paths together inject at most once, even if
    // the inject call throws.
    if(!injected) {
      injected = true;
      ((FragmentInjectorM) g()).inject((InjectedFragment) this);
    }
  }

  @Override
  public final void U(Context context) {
    super.U(context);
    ensureContextWrapper();
    if(!injected) {
      injected = true;
      ((FragmentInjectorM) g()).inject((InjectedFragment) this);
    }
  }

  @Override
  public final LayoutInflater a0(Bundle sis) {
    LayoutInflater inflater = super.a0(sis);
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  /**
   * Double-checked creation: the volatile field lets other threads see the finished manager, and
   * the lock keeps two threads from each building one, so every call uses the same manager.
   */
  @Override
  public final Object g() {
    if(componentManager == null) {
      synchronized(componentLock) {
        if(componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.f_2(this);
        }
      }
    }
    return componentManager.g();
  }

  @Override
  public final androidx.lifecycle.v0_2.b_2 n() {
    return jf.a_2.b(this, super.n());
  }

  /**
   * Built once; hasParentContext comes from super.E() at that moment and is never refreshed.
   */
  public final void ensureContextWrapper() {
    if(contextWrapper == null) {
      contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.E(), this);
      hasParentContext = a_2.a(super.E());
    }
  }
}
