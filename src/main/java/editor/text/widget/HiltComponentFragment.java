/*
 * Dialog-fragment base that connects a TextPickerDialogFragment to Hilt. On either onAttach
 * overload it builds the context wrapper once, then injects through a fragment component that is
 * created lazily. The injected flag means only the first attach performs the injection.
 * getContext, layout inflation and the view-model factory all route through Hilt's wrappers.
 */
package editor.text.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;



public abstract class HiltComponentFragment extends DialogFragment
    implements GeneratedComponentManager<Object> {
  /**
   * Kept for the fragment's lifetime once built; onAttach(Activity) uses its activity to reject a
   * later attach to a different activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Lets getContext return the wrapper even when super.getContext() is null.
   */
  public boolean hasParentContext;

  /**
   * volatile, so the double-checked creation in generatedComponent hands other threads a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Shared by both onAttach overloads, so only the first of them performs the injection.
   */
  public boolean injected = false;

  /**
   * Returns null only while super.getContext() is null and hasParentContext is false; otherwise every call
   * returns the one cached wrapper.
   */
  @Override
  public final Context getContext() {
    if(super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Passes on the first attach, or when the activity of the cached wrapper is this same activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    if(!injected) {
      // The flag is set before injecting. The casts throw unless the component implements
      // FragmentInjectorM and this object is a TextPickerDialogFragment.
      injected = true;
      ((FragmentInjectorM) generatedComponent()).inject((TextPickerDialogFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if(!injected) {
      injected = true;
      ((FragmentInjectorM) generatedComponent()).inject((TextPickerDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle sis) {
    LayoutInflater inflater = super.onGetLayoutInflater(sis);
    // Clones the inflater over a context wrapped for this fragment, so views inflated here see
    // that wrapper instead of the plain parent context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if(componentManager == null) {
      synchronized(componentLock) {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating a manager.
        if(componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Gives Hilt the superclass factory as the fallback for view models it does not provide
    // itself.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Built once; hasParentContext comes from super.getContext() at that moment and is never refreshed.
   */
  public final void ensureContextWrapper() {
    if(contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
