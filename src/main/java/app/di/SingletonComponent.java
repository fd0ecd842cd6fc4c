/*
 * Builds ComponentHolder instances for activities and supplies one ActivityRetainedLifecycle per
 * instance, created on first request.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SingletonComponent extends BaseFragmentHost {
  public final SingletonComponent self = this;
  public final AppComponent singleton;
  public Provider<ActivityRetainedLifecycle> viewModelFactoryProvider ;

  public SingletonComponent(
      AppComponent singleton) {
    this.singleton = singleton;

    // DoubleCheck creates the RetainedLifecycleImpl on the first get() and returns that same
    // object afterwards.
    this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactoryProvider<>());
  }

  @Override
  public ComponentHolder activityComponentBuilder() {
    return new ComponentHolder(singleton, self);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return viewModelFactoryProvider.get();
  }

  /**
   * Each get() makes a new RetainedLifecycleImpl cast unchecked to T, so T must be a supertype
   * such as ActivityRetainedLifecycle.
   */
  public static final class ViewModelFactoryProvider<T> implements Provider<T> {

    @Override
    public T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
