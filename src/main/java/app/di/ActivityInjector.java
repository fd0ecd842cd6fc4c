package app.di;

import androidx.lifecycle.b0_2;

import com.velnonor.youtube_booster.presentation.launch.LaunchActivity;
import com.melbera.presentation.screen.editor.EditorActivity;
import com.melbera.presentation.screen.main.MainActivity;
import com.melbera.presentation.screen.splash.SplashActivity;
import com.melbera.presentation.screen.template.TemplatesActivity;

import boost.AnalyticsUtils;
import factories.ViewModelFactories;
import preferences.SharedPrefsHolder;
import app.viewmodel.DelegatingHolder;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds activity-scoped objects on demand; every provide method returns a new instance, so no two
 * injected fields share one.
 */
public final class ActivityInjector extends BaseComponentHolder {
  /**
   * Same reference as this; handed to fragmentInjector() so fragment holders call back into this
   * injector.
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
   * Reads the preferences provider on each call; the returned holder is never cached here.
   */
  public SharedPrefsHolder provideRepository() {
    return new SharedPrefsHolder(singleton.preferences.get());
  }

  public AnalyticsUtils provideIntentBuilder() {
    return new AnalyticsUtils(singleton.analytics.get());
  }

  /**
   * FragmentInjector also calls this for most fragments, so each fragment gets its own
   * DelegatingHolder.
   */
  public DelegatingHolder provideHelper() {
    return new DelegatingHolder(singleton.analytics.get());
  }

  @Override
  public void injectTemplatesActivity(TemplatesActivity activity) {
    provideRepository();
    activity.analyticUtil = provideHelper();
  }

  @Override
  public void injectEditorActivity(EditorActivity activity) {
    AppComponent localSingleton = singleton;
    localSingleton.editorHelper.get();
    activity.sharedPref = provideRepository();
    activity.analytics = provideHelper();
    activity.editorRepository = localSingleton.editorRepository.get();
    activity.billing = localSingleton.billing.get();
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    activity.sharedPref = provideRepository();
    activity.billing = singleton.billing.get();
    activity.analytics = provideHelper();
    activity.versionCode = singleton.versionCode.get();
  }

  @Override
  public void inject(SplashActivity activity) {
    activity.sharedPref = provideRepository();
    activity.analyticUtils = provideHelper();
  }

  @Override
  public void injectLaunchActivity(LaunchActivity activity) {
    activity.analytics = provideIntentBuilder();
    activity.webClient = singleton.webClient.get();
  }

  @Override
  public FragmentInjectorHolder fragmentInjector() {
    // A new holder on every call, but it always wraps this same injector.
    return new FragmentInjectorHolder(singleton, singletonComponent, self);
  }

  @Override
  public ViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
    // Class names of the ViewModels this component can create
    b0_2 keyBuilder = new b0_2();
    keyBuilder.a("com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel");
    keyBuilder.a("com.velnonor.youtube_booster.presentation.boosts.BoostViewModel");
    keyBuilder.a("com.example.collage.collage_background_color.CollageBackgroundColorViewModel");
    keyBuilder.a("com.example.collage.collage_list.CollageViewModel");
    keyBuilder.a("com.melbera.presentation.screen.editor.design.DesignsViewModel");
    keyBuilder.a("com.melbera.presentation.screen.draft.DraftsViewModel");
    keyBuilder.a("com.melbera.presentation.screen.editor.EditorViewModel");
    keyBuilder.a("com.melbera.presentation.screen.favorite.FavoritesViewModel");
    keyBuilder.a("com.melbera.presentation.screen.editor.design.gallery.GalleryViewModel");
    keyBuilder.a("com.velnonor.youtube_booster.presentation.home.HomeViewModel");
    keyBuilder.a("com.melbera.presentation.screen.home.HomeViewModel");
    keyBuilder.a("com.velnonor.youtube_booster.presentation.launch.MainViewModel");
    keyBuilder.a("com.melbera.presentation.screen.main.MainViewModel");
    keyBuilder.a("com.melbera.presentation.screen.premium.PremiumViewModel");
    keyBuilder.a("com.velnonor.youtube_booster.presentation.purchase.PurchaseViewModel");
    keyBuilder.a("com.melbera.presentation.screen.bottomsheet.add_resource.ResourceViewModel");
    keyBuilder.a("com.melbera.presentation.screen.search.SearchViewModel");
    keyBuilder.a("com.melbera.presentation.screen.splash.SplashViewModel");
    keyBuilder.a("com.melbera.presentation.screen.editor.feature.drawable.StickersViewModel");
    keyBuilder.a("com.melbera.presentation.screen.template.TemplatesViewModel");
    keyBuilder.a("com.melbera.presentation.screen.editor.feature.text.TextFeatureViewModel");
    keyBuilder.a("com.melbera.presentation.screen.tutorial.TutorialViewModel");
    List keys = (List) keyBuilder.b;
    // Duplicates collapse, and every branch returns a read-only set. Names above that share a
    // simple name, like HomeViewModel and MainViewModel, differ by package, so none of the 22 is a
    // duplicate.
    Set keySet = keys.isEmpty() ? Collections.emptySet()
        : keys.size() == 1 ? Collections.singleton(keys.get(0)) : Collections.unmodifiableSet(new HashSet<>(keys));

    // The key set and the ScopedComponent are rebuilt on every call; nothing is cached between
    // factories.
    return new ViewModelFactories.InternalFactoryFactory(keySet, new ScopedComponent(singleton, singletonComponent));
  }
}
