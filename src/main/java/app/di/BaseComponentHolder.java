/*
 * Merges the launch, splash, editor, main-screen and templates activity injectors with Hilt's
 * ActivityComponent into one activity-level component type. It also exposes the activity entry
 * point for default view-model factories and the builder entry point used to create fragment
 * components.
 */
package app.di;

import activities.SplashActivityComponent;
import app.launch.LaunchActivityComponent;
import app.template.fetch.TemplatesActivityInjector;
import editor.EditorActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import mainscreen.MainActivityInjector;

public abstract class BaseComponentHolder implements LaunchActivityComponent, EditorActivityInjector, MainActivityInjector,
        TemplatesActivityInjector, SplashActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
}
