/*
 * Injects HomeFragment's dependencies by handing this fragment to the HomeFragmentInjector
 * component.
 */
package com.melbera.presentation.screen.home;

import app.ui.hilt.EntryPointFragment;
import home.HomeFragmentInjector;

/** Hilt base of HomeFragment. */
public abstract class BaseFragment extends EntryPointFragment {
    /**
     * The casts hold only when this instance is a HomeFragment and the component implements
     * HomeFragmentInjector; otherwise ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((HomeFragmentInjector) component).injectHomeFragment((HomeFragment) this);
    }
}
