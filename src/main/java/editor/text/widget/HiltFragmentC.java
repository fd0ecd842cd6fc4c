package editor.text.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import editor.sheet.PersistentBottomSheet;
import hf.a_2;

public abstract class HiltFragmentC extends PersistentBottomSheet {
  public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean hasParentContext;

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
    // Passes on the first attach, or when the activity of the cached wrapper is this same activity;
    // otherwise it fails with the message.
    ViewComponentManager$FragmentContextWrapper wrapper = contextWrapper;
    m7.b_2.j(
        wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public final void U(Context context) {
    super.U(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater a0(Bundle sis) {
    LayoutInflater inflater = super.a0(sis);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureContextWrapper() {
    if(contextWrapper == null) {
      contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.E(), this);
      hasParentContext = a_2.a(super.E());
    }
  }

  @Override
  public final void injectIfNeeded() {
    // The flag is set before injecting, so the T and U paths together inject at most once; the
    // casts throw unless generatedComponent() implements FragmentInjectorB and this is a TextFeatureColorFragment.
    if(!injected) {
      injected = true;
      ((FragmentInjectorB) g()).inject((TextFeatureColorFragment) this);
    }
  }
}
