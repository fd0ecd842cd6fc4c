package app.di;

import components.RetainedComponent;
import hilt.HiltComponent;

/**
 * Combines the retained-component interfaces into one type without adding members.
 */
public abstract class BaseFragmentHost implements RetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, HiltComponent {
}
