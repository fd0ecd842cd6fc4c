package app.di;

/**
 * Ties fragment injection to one ActivityInjector instance and its AppComponent.
 */
public final class FragmentInjectorHolder {
  public final AppComponent singleton;
  public final ActivityInjector activityInjector;

  public FragmentInjectorHolder(
      AppComponent singleton,
      SingletonComponent singletonComponent,
      ActivityInjector activityInjector) {
    this.singleton = singleton;
    this.activityInjector = activityInjector;
  }

}
