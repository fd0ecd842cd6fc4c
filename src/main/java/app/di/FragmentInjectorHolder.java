/*
 * Implements Hilt's fragment component builder for one activity. fragment() ignores its argument
 * and returns the same builder, and build() creates a new FragmentInjector from the AppComponent
 * and the ActivityInjector that made this builder.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentInjectorHolder implements FragmentComponentBuilder {
  public final AppComponent singleton;
  public final ActivityInjector activityInjector;

  public FragmentInjectorHolder(
      AppComponent singleton,
      SingletonComponent singletonComponent,
      ActivityInjector activityInjector) {
    this.singleton = singleton;
    this.activityInjector = activityInjector;
  }

  @Override
  public FragmentInjectorHolder fragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentInjector build() {
    return new FragmentInjector(singleton, activityInjector);
  }

}
