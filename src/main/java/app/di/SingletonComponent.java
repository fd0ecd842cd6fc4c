package app.di;

import factories.RetainedLifecycleImpl;
import providers.Provider;
import retained.RetainedLifecycle;
import scoping.DoubleCheck;

public final class SingletonComponent extends BaseFragmentHost {
  public final SingletonComponent self = this;
  public final AppComponent singleton;
  public Provider<RetainedLifecycle> viewModelFactoryProvider ;

  public SingletonComponent(
      AppComponent singleton) {
    this.singleton = singleton;

    // ViewModelFactoryProvider builds a new object on every get(); any reuse across
    // viewModelFactory() calls comes from the DoubleCheck wrapper.
    this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactoryProvider<>());
  }

  @Override
  public ComponentHolder activityComponent() {
    return new ComponentHolder(singleton, self);
  }

  @Override
  public RetainedLifecycle viewModelFactory() {
    return viewModelFactoryProvider.get();
  }

  public static final class ViewModelFactoryProvider<T> implements Provider<T> {

    @Override
    public T get() {
      // Unchecked cast: T must be RetainedLifecycleImpl or a supertype, or the caller gets a
      // ClassCastException.
      return (T) new RetainedLifecycleImpl();
    }
  }
}
