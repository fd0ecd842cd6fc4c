package app.di;

import boosterlaunch.LaunchActivityInjector;
import editor.EditorActivityInjector;
import hilt.HiltComponent;
import mainscreen.MainActivityInjector;
import preview.PreviewActivityInjector;
import splash.SplashActivityInjector;
import viewmodels.ViewModelFactories;

/**
 * Gathers the activity injectors and entry points into one type. It declares no members of its
 * own.
 */
public abstract class BaseComponentHolder implements LaunchActivityInjector, EditorActivityInjector, MainActivityInjector,
        PreviewActivityInjector, SplashActivityInjector, ViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.f_2.a_2, HiltComponent {
}
