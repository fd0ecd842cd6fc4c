/*
 * Fills activity fields from values built here or read from AppComponent providers, and keeps the
 * helper factories that the fragment injector reuses. It holds the application-wide AppComponent
 * and the SingletonComponent that made it. It passes both, plus itself, to each
 * FragmentInjectorHolder, so fragment injection draws on this same injector. It also builds the
 * factory holder that limits Hilt ViewModel creation to a fixed list of class names.
 */
package app.di;


import com.velnonor.youtube_booster.presentation.launch.LaunchActivity;
import com.melbera.presentation.screen.editor.EditorActivity;
import com.melbera.presentation.screen.main.MainActivity;
import com.melbera.presentation.screen.splash.SplashActivity;
import com.melbera.presentation.screen.template.TemplatesActivity;

import analytics.AnalyticsUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.SetBuilder;
import preferences.SharedPrefsHolder;
import app.viewmodel.DelegatingHolder;

import java.util.Set;

public final class ActivityInjector extends BaseComponentHolder {
  /**
   * Kept so fragmentComponentBuilder can hand this exact instance to every child fragment builder.
   */
  public final ActivityInjector self = this;
  public final AppComponent singleton;
  public final SingletonComponent singletonComponent;

  public ActivityInjector(
      AppComponent singleton,
      SingletonComponent singletonComponent) {
    this.singleton = singleton;
    this.singletonComponent = singletonComponent;
  }

  /**
   * Builds a new SharedPrefsHolder on every call around whatever the sharedPreferences provider
   * returns, so each caller gets its own wrapper object.
   */
  public SharedPrefsHolder provideRepository() {
    return new SharedPrefsHolder(singleton.sharedPreferences.get());
  }

  /**
   * Wraps the firebaseAnalytics provider's value in a new AnalyticsUtils, for targets whose field
   * is typed AnalyticsUtils rather than DelegatingHolder.
   */
  public AnalyticsUtils provideIntentBuilder() {
    return new AnalyticsUtils(singleton.firebaseAnalytics.get());
  }

  /**
   * Wraps the same firebaseAnalytics value as provideIntentBuilder, but in a DelegatingHolder,
   * which most activities and fragments take.
   */
  public DelegatingHolder provideHelper() {
    return new DelegatingHolder(singleton.firebaseAnalytics.get());
  }

  @Override
  public void injectTemplatesActivity(TemplatesActivity activity) {
    provideRepository();
    activity.analyticUtil = provideHelper();
  }

  @Override
  public void injectEditorActivity(EditorActivity activity) {
    AppComponent localSingleton = singleton;
    localSingleton.contextHelper.get();
    activity.sharedPref = provideRepository();
    activity.analytics = provideHelper();
    activity.billing = localSingleton.billingService.get();
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    activity.sharedPref = provideRepository();
    activity.billingService = singleton.billingService.get();
    activity.analyticUtil = provideHelper();
    activity.versionName = singleton.appVersion.get();
  }

  @Override
  public void inject(SplashActivity activity) {
    activity.sharedPrefs = provideRepository();
    activity.analyticUtil = provideHelper();
  }

  @Override
  public void injectLaunchActivity(LaunchActivity activity) {
    activity.analyticUtils = provideIntentBuilder();
    // LaunchActivity stores the googleClientId provider value in a field named webClient.
    activity.webClient = singleton.googleClientId.get();
  }

  @Override
  public FragmentInjectorHolder fragmentComponentBuilder() {
    // Each call returns a new builder carrying this injector, so fragment injections reuse its
    // provide methods.
    return new FragmentInjectorHolder(singleton, singletonComponent, self);
  }

  /**
   * Builds a fresh key set and factory holder on every call. A ViewModel whose fully qualified
   * name is missing from the list below is not handled as a Hilt ViewModel by this factory.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Class names of the ViewModels this component can create
    SetBuilder<String> keyBuilder = SetBuilder.newSetBuilder(22);
    // The twenty-two names match the size passed to newSetBuilder. Keys are full package paths, so
    // the two HomeViewModel and the two MainViewModel entries, which come from different packages,
    // stay distinct.
    keyBuilder.add("com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel");
    keyBuilder.add("com.velnonor.youtube_booster.presentation.boosts.BoostViewModel");
    keyBuilder.add("com.example.collage.collage_background_color.CollageBackgroundColorViewModel");
    keyBuilder.add("com.example.collage.collage_list.CollageViewModel");
    keyBuilder.add("com.melbera.presentation.screen.editor.design.DesignsViewModel");
    keyBuilder.add("com.melbera.presentation.screen.draft.DraftsViewModel");
    keyBuilder.add("com.melbera.presentation.screen.editor.EditorViewModel");
    keyBuilder.add("com.melbera.presentation.screen.favorite.FavoritesViewModel");
    keyBuilder.add("com.melbera.presentation.screen.editor.design.gallery.GalleryViewModel");
    keyBuilder.add("com.velnonor.youtube_booster.presentation.home.HomeViewModel");
    keyBuilder.add("com.melbera.presentation.screen.home.HomeViewModel");
    keyBuilder.add("com.velnonor.youtube_booster.presentation.launch.MainViewModel");
    keyBuilder.add("com.melbera.presentation.screen.main.MainViewModel");
    keyBuilder.add("com.melbera.presentation.screen.premium.PremiumViewModel");
    keyBuilder.add("com.velnonor.youtube_booster.presentation.purchase.PurchaseViewModel");
    keyBuilder.add("com.melbera.presentation.screen.bottomsheet.add_resource.ResourceViewModel");
    keyBuilder.add("com.melbera.presentation.screen.search.SearchViewModel");
    keyBuilder.add("com.melbera.presentation.screen.splash.SplashViewModel");
    keyBuilder.add("com.melbera.presentation.screen.editor.feature.drawable.StickersViewModel");
    keyBuilder.add("com.melbera.presentation.screen.template.TemplatesViewModel");
    keyBuilder.add("com.melbera.presentation.screen.editor.feature.text.TextFeatureViewModel");
    keyBuilder.add("com.melbera.presentation.screen.tutorial.TutorialViewModel");
    // build() returns the collected names as a Set, where a repeated name would count only once.
    Set<String> keySet = keyBuilder.build();

    // ScopedComponent is passed where Hilt expects the ViewModel component builder, and it is
    // built from both parent components.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, new ScopedComponent(singleton, singletonComponent));
  }
}
