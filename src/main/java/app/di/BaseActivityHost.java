package app.di;

import fixes.FragmentContextFix;
import hilt.HiltComponent;

/**
 * Implements ThumbnailMakerInjector, the type the application casts its component to.
 */
public abstract class BaseActivityHost implements ThumbnailMakerInjector, FragmentContextFix.EntryPoint,
        dagger.hilt.android.internal.managers.c_2.a_2, HiltComponent {
}
