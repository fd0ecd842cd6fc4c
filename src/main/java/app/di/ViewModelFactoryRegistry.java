/*
 * Supplies the view models that screens request through Hilt's view-model factory. The registry is
 * built from an AppComponent and a ViewModelOwner and keeps the owner's SavedStateHandle. It
 * creates one FactoryProvider per view model, each tagged with a fixed index from 0 to 21.
 * getHiltViewModelMap publishes those providers under fully-qualified class names. When a
 * provider's get() is called, its index picks a switch case that assembles a fresh view model from
 * repositories reached through the component, usually wrapped in use-case objects. The indexes
 * handed out in the constructor and the cases in the switch must stay in step.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import account.usecase.GetUserInfoUseCase;
import account.usecase.GoogleSignInUseCase;
import analytics.TextAnalyticsTracker;
import androidx.lifecycle.SavedStateHandle;
import billing.FetchBoostFeaturesUseCase;
import billing.FetchBoostPackagesUseCase;
import billing.PurchaseValidateUseCase;
import app.booster.usecase.BoostOrderUseCase;
import app.booster.usecase.FetchBenefitsUseCase;
import app.booster.usecase.FetchOrdersUseCase;
import collagedata.PageSourceAdapter;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import app.draft.GetDraftUseCase;
import elements.ElementRepositoryAdapter;
import app.element.usecase.ElementRepositoryCarrier;
import app.element.usecase.ElementRepositoryOwner;
import app.element.usecase.ElementRepositoryHolder;
import app.element.usecase.TutorialRepository;
import javax.inject.Provider;
import billing2.BillingAction;
import app.viewmodel.DelegatingHolder;
import app.usecase.RecentlyUsedTemplateUseCase;
import app.usecase.TemplateCacheUseCase;
import app.usecase.TemplateFavoriteUseCase;
import app.usecase.TemplateQueryUseCase;
import app.usecase.TemplateSyncUseCase;
import app.usecase.TemplateTagsUseCase;
import usecase.RepositoryUseCase;
import app.util.AppUtils;
import app.youtube.ValidateVideoLinkUseCase;

import com.example.collage.collage_background_color.CollageBackgroundColorViewModel;
import com.example.collage.collage_list.CollageViewModel;
import com.velnonor.youtube_booster.presentation.boosts.BoostViewModel;
import com.velnonor.youtube_booster.presentation.home.HomeViewModel;
import com.velnonor.youtube_booster.presentation.launch.MainViewModel;
import com.velnonor.youtube_booster.presentation.purchase.PurchaseViewModel;
import com.melbera.presentation.screen.bottomsheet.add_resource.ResourceViewModel;
import com.melbera.presentation.screen.draft.DraftsViewModel;
import com.melbera.presentation.screen.editor.EditorViewModel;
import com.melbera.presentation.screen.editor.design.DesignsViewModel;
import com.melbera.presentation.screen.editor.design.gallery.GalleryViewModel;
import com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel;
import com.melbera.presentation.screen.editor.feature.drawable.StickersViewModel;
import com.melbera.presentation.screen.editor.feature.text.TextFeatureViewModel;
import com.melbera.presentation.screen.favorite.FavoritesViewModel;
import com.melbera.presentation.screen.premium.PremiumViewModel;
import com.melbera.presentation.screen.search.SearchViewModel;
import com.melbera.presentation.screen.splash.SplashViewModel;
import com.melbera.presentation.screen.template.TemplatesViewModel;
import com.melbera.presentation.screen.tutorial.TutorialViewModel;

import java.util.Map;

/**
 * Holds only shared state. All construction logic sits in the nested FactoryProvider, which
 * reaches back here for the component, the saved-state handle and the static helpers.
 */
public final class ViewModelFactoryRegistry extends ViewModelRegistryBase {
    /**
     * Source of every repository provider the switch cases read through o.component. The
     * FactoryProviders are given this same object as their own component field.
     */
    public final AppComponent component;
    // The text tools' view model keeps the SavedStateHandle of the view-model owner.
    public final SavedStateHandle savedStateHandle;
    /**
     * Each field holds the provider registered under one map key in getHiltViewModelMap. The
     * fields are raw-typed, and what a provider builds is decided only by the index it was created
     * with.
     */
    public FactoryProvider backgroundViewModelProvider;
    public FactoryProvider boostViewModelProvider;
    public FactoryProvider collageBackgroundColorViewModelProvider;
    public FactoryProvider collageViewModelProvider;
    public FactoryProvider designsViewModelProvider;
    public FactoryProvider draftsViewModelProvider;
    public FactoryProvider editorViewModelProvider;
    public FactoryProvider favoritesViewModelProvider;
    public FactoryProvider galleryViewModelProvider;
    public FactoryProvider homeViewModelProvider;
    public FactoryProvider melberaHomeViewModelProvider;
    public FactoryProvider mainViewModelProvider;
    public FactoryProvider melberaMainViewModelProvider;
    public FactoryProvider premiumViewModelProvider;
    public FactoryProvider purchaseViewModelProvider;
    public FactoryProvider resourceViewModelProvider;
    public FactoryProvider searchViewModelProvider;
    public FactoryProvider splashViewModelProvider;
    public FactoryProvider stickersViewModelProvider;
    public FactoryProvider templatesViewModelProvider;
    public FactoryProvider textFeatureViewModelProvider;
    public FactoryProvider tutorialViewModelProvider;

    /**
     * The SavedStateHandle is read from the owner once here, so every view model built through
     * this registry that takes one receives the same object; only case 20 takes it.
     */
    public ViewModelFactoryRegistry(AppComponent component, ViewModelOwner viewModelOwner) {
        this.component = component;
        this.savedStateHandle = viewModelOwner.savedStateHandle;
        // Each index must match a switch case: index 0 reaches case 0, which builds
        // BackgroundViewModel, and index 21 reaches case 21, TutorialViewModel. A number with no
        // case, such as 22, makes get() throw.
        backgroundViewModelProvider = new FactoryProvider(component, this, 0);
        boostViewModelProvider = new FactoryProvider(component, this, 1);
        collageBackgroundColorViewModelProvider = new FactoryProvider(component, this, 2);
        collageViewModelProvider = new FactoryProvider(component, this, 3);
        designsViewModelProvider = new FactoryProvider(component, this, 4);
        draftsViewModelProvider = new FactoryProvider(component, this, 5);
        editorViewModelProvider = new FactoryProvider(component, this, 6);
        favoritesViewModelProvider = new FactoryProvider(component, this, 7);
        galleryViewModelProvider = new FactoryProvider(component, this, 8);
        homeViewModelProvider = new FactoryProvider(component, this, 9);
        melberaHomeViewModelProvider = new FactoryProvider(component, this, 10);
        mainViewModelProvider = new FactoryProvider(component, this, 11);
        melberaMainViewModelProvider = new FactoryProvider(component, this, 12);
        premiumViewModelProvider = new FactoryProvider(component, this, 13);
        purchaseViewModelProvider = new FactoryProvider(component, this, 14);
        resourceViewModelProvider = new FactoryProvider(component, this, 15);
        searchViewModelProvider = new FactoryProvider(component, this, 16);
        splashViewModelProvider = new FactoryProvider(component, this, 17);
        stickersViewModelProvider = new FactoryProvider(component, this, 18);
        templatesViewModelProvider = new FactoryProvider(component, this, 19);
        textFeatureViewModelProvider = new FactoryProvider(component, this, 20);
        tutorialViewModelProvider = new FactoryProvider(component, this, 21);
    }

    /**
     * Used by cases 1, 9, 11 and 14, as is the Google sign-in helper below. Each call builds a new
     * use case around the account repository, so those view models do not share one instance.
     */
    public static GetUserInfoUseCase provideGetUserInfoUseCase(ViewModelFactoryRegistry viewModelFactoryRegistry) {
        return new GetUserInfoUseCase(viewModelFactoryRegistry.component.accountRepositoryProvider.get());
    }

    public static GoogleSignInUseCase provideGoogleSignInUseCase(ViewModelFactoryRegistry viewModelFactoryRegistry) {
        return new GoogleSignInUseCase(viewModelFactoryRegistry.component.accountRepositoryProvider.get());
    }

    public static TemplateCacheUseCase provideTemplateCacheUseCase(ViewModelFactoryRegistry viewModelFactoryRegistry) {
        // The trailing 2 selects one form of TemplateCacheUseCase. Cases 6, 10 and 19 use this
        // helper, while case 5 builds the 0 form and case 6 also builds the 1 form directly.
        return new TemplateCacheUseCase(viewModelFactoryRegistry.component.templateRepositoryProvider.get(), 2);
    }

    public static TemplateFavoriteUseCase provideTemplateFavoriteUseCase(ViewModelFactoryRegistry viewModelFactoryRegistry) {
        // Also fixed at 2 and reused by cases 7, 10 and 19. Case 5 builds the 1 form itself and
        // case 16 the 0 form.
        return new TemplateFavoriteUseCase(viewModelFactoryRegistry.component.templateRepositoryProvider.get(), 2);
    }

    /**
     * Hilt's view-model factory looks up a requested view model by its class name. Each key must
     * therefore equal that class's fully-qualified name exactly, or the class is left without a
     * provider.
     */
    @Override // HiltViewModelFactory.ViewModelFactoriesEntryPoint
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Sized for the 22 entries below. Each call builds a new map but reuses the same provider
        // objects held in the fields.
        MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(22);
        builder.put("com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel", backgroundViewModelProvider);
        builder.put("com.velnonor.youtube_booster.presentation.boosts.BoostViewModel", boostViewModelProvider);
        builder.put("com.example.collage.collage_background_color.CollageBackgroundColorViewModel", collageBackgroundColorViewModelProvider);
        builder.put("com.example.collage.collage_list.CollageViewModel", collageViewModelProvider);
        builder.put("com.melbera.presentation.screen.editor.design.DesignsViewModel", designsViewModelProvider);
        builder.put("com.melbera.presentation.screen.draft.DraftsViewModel", draftsViewModelProvider);
        builder.put("com.melbera.presentation.screen.editor.EditorViewModel", editorViewModelProvider);
        builder.put("com.melbera.presentation.screen.favorite.FavoritesViewModel", favoritesViewModelProvider);
        builder.put("com.melbera.presentation.screen.editor.design.gallery.GalleryViewModel", galleryViewModelProvider);
        builder.put("com.velnonor.youtube_booster.presentation.home.HomeViewModel", homeViewModelProvider);
        // Two classes share the simple name HomeViewModel, and two share MainViewModel. Their
        // package prefixes keep the keys distinct, and each maps to its own provider: indexes 9
        // and 10, and 11 and 12.
        builder.put("com.melbera.presentation.screen.home.HomeViewModel", melberaHomeViewModelProvider);
        builder.put("com.velnonor.youtube_booster.presentation.launch.MainViewModel", mainViewModelProvider);
        builder.put("com.melbera.presentation.screen.main.MainViewModel", melberaMainViewModelProvider);
        builder.put("com.melbera.presentation.screen.premium.PremiumViewModel", premiumViewModelProvider);
        builder.put("com.velnonor.youtube_booster.presentation.purchase.PurchaseViewModel", purchaseViewModelProvider);
        builder.put("com.melbera.presentation.screen.bottomsheet.add_resource.ResourceViewModel", resourceViewModelProvider);
        builder.put("com.melbera.presentation.screen.search.SearchViewModel", searchViewModelProvider);
        builder.put("com.melbera.presentation.screen.splash.SplashViewModel", splashViewModelProvider);
        builder.put("com.melbera.presentation.screen.editor.feature.drawable.StickersViewModel", stickersViewModelProvider);
        builder.put("com.melbera.presentation.screen.template.TemplatesViewModel", templatesViewModelProvider);
        builder.put("com.melbera.presentation.screen.editor.feature.text.TextFeatureViewModel", textFeatureViewModelProvider);
        builder.put("com.melbera.presentation.screen.tutorial.TutorialViewModel", tutorialViewModelProvider);
        return builder.build();
    }

    /**
     * Carries only an index plus references back to the component and registry. get() decides from
     * the index what to build, so one class serves all 22 view models.
     */
    public static final class FactoryProvider<T> implements Provider<T> {
        public final AppComponent component;
        public final ViewModelFactoryRegistry owner;
        public final int index;

        public FactoryProvider(AppComponent component, ViewModelFactoryRegistry viewModelFactoryRegistry, int i) {
            this.component = component;
            this.owner = viewModelFactoryRegistry;
            this.index = i;
        }

        /**
         * Builds a new view model on every call rather than caching one. The (T) casts are
         * unchecked, so a caller expecting the wrong type only fails when it uses the result.
         */
        @Override
        public final T get() {
            // For providers made by the registry constructor, appComponent and o.component are the
            // same AppComponent, so the cases can read repositories through either route.
            AppComponent appComponent = this.component;
            ViewModelFactoryRegistry o = this.owner;
            int n = this.index;
            switch (n) {
                case 0: {
                    // Calls the element repository provider three times, once per wrapper. The two
                    // ElementRepositoryAdapter instances differ only in the trailing 0 and 1.
                    return (T)new BackgroundViewModel(new ElementRepositoryAdapter(o.component.elementRepositoryProvider.get(), 0), new ElementRepositoryOwner(o.component.elementRepositoryProvider.get()), new ElementRepositoryAdapter(o.component.elementRepositoryProvider.get(), 1));
                }
                case 1: {
                    return (T)new BoostViewModel(new FetchOrdersUseCase(o.component.boostRepositoryProvider.get()), ViewModelFactoryRegistry.provideGetUserInfoUseCase(o), new BoostOrderUseCase(o.component.boostRepositoryProvider.get()), ViewModelFactoryRegistry.provideGoogleSignInUseCase(o), new ValidateVideoLinkUseCase(o.component.videoRepositoryProvider.get()));
                }
                case 2: {
                    // Contexts.getApplication unwraps the module's context until it reaches the
                    // Application and throws if there is none. The view model then receives that
                    // application's getApplicationContext().
                    Context context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
                    // Fails with a NullPointerException if no context came back, before the view
                    // model is built.
                    Preconditions.checkNotNull(context);
                    return (T)new CollageBackgroundColorViewModel(context.getApplicationContext());
                }
                case 3: {
                    return (T)new CollageViewModel(new PageSourceAdapter(o.component.collageRepositoryProvider.get()));
                }
                case 4: {
                    return (T)new DesignsViewModel(new TemplateTagsUseCase(o.component.templateRepositoryProvider.get()), new RecentlyUsedTemplateUseCase(o.component.templateRepositoryProvider.get()));
                }
                case 5: {
                    // Takes the storage directory and four template use cases: query forms 0 and
                    // 2, favorite form 1, and a GetDraftUseCase wrapped around the cache use
                    // case's 0 form. Each use case is built on a fresh get() of the template
                    // repository provider.
                    return (T)new DraftsViewModel(appComponent.storageDirectoryProvider.get(), new TemplateQueryUseCase(o.component.templateRepositoryProvider.get(), 0), new TemplateQueryUseCase(o.component.templateRepositoryProvider.get(), 2), new TemplateFavoriteUseCase(o.component.templateRepositoryProvider.get(), 1), new GetDraftUseCase(new TemplateCacheUseCase(o.component.templateRepositoryProvider.get(), 0)));
                }
                case 6: {
                    // Receives two distinct TemplateCacheUseCase objects: the 1 form built here
                    // and the 2 form from the helper. It also gets the storage directory and Glide
                    // providers' values and a new AppUtils.
                    return (T)new EditorViewModel(appComponent.storageDirectoryProvider.get(), appComponent.glideProvider.get(), new TemplateCacheUseCase(o.component.templateRepositoryProvider.get(), 1), new AppUtils(), ViewModelFactoryRegistry.provideTemplateCacheUseCase(o));
                }
                case 7: {
                    return (T)new FavoritesViewModel(new TemplateSyncUseCase(o.component.templateRepositoryProvider.get(), 0), new TemplateSyncUseCase(o.component.templateRepositoryProvider.get(), 2), ViewModelFactoryRegistry.provideTemplateFavoriteUseCase(o));
                }
                case 8: {
                    // Cases 8 and 15 need nothing from the component, so their view models are
                    // built with no arguments.
                    return (T)new GalleryViewModel();
                }
                case 9: {
                    // Receives the same five dependencies in the same order as MainViewModel in
                    // case 11, plus the status repository passed directly at the end.
                    return (T)new HomeViewModel(ViewModelFactoryRegistry.provideGoogleSignInUseCase(o), ViewModelFactoryRegistry.provideGetUserInfoUseCase(o), new BoostOrderUseCase(o.component.boostRepositoryProvider.get()), new ValidateVideoLinkUseCase(o.component.videoRepositoryProvider.get()), new FetchBenefitsUseCase(o.component.benefitsRepositoryProvider.get()), o.component.statusRepositoryProvider.get());
                }
                case 10: {
                    return (T)new com.melbera.presentation.screen.home.HomeViewModel(new TemplateQueryUseCase(o.component.templateRepositoryProvider.get(), 1), ViewModelFactoryRegistry.provideTemplateFavoriteUseCase(o), ViewModelFactoryRegistry.provideTemplateCacheUseCase(o), new RepositoryUseCase(o.component.settingsRepositoryProvider.get()));
                }
                case 11: {
                    return (T)new MainViewModel(ViewModelFactoryRegistry.provideGoogleSignInUseCase(o), ViewModelFactoryRegistry.provideGetUserInfoUseCase(o), new BoostOrderUseCase(o.component.boostRepositoryProvider.get()), new ValidateVideoLinkUseCase(o.component.videoRepositoryProvider.get()), new FetchBenefitsUseCase(o.component.benefitsRepositoryProvider.get()));
                }
                case 12: {
                    // BillingAction is built here in its 0 form; case 13 builds both the 0 and 1
                    // forms.
                    return (T)new com.melbera.presentation.screen.main.MainViewModel(new RepositoryUseCase(o.component.billingRepositoryProvider.get()), new BillingAction(o.component.billingRepositoryProvider.get(), 0), new DelegatingHolder(o.component.settingsRepositoryProvider.get()));
                }
                case 13: {
                    // The billing repository is passed as a plain value twice, in the first and
                    // third slots, alongside BillingAction forms 1 and 0.
                    return (T)new PremiumViewModel(o.component.billingRepositoryProvider.get(), new BillingAction(o.component.billingRepositoryProvider.get(), 1), o.component.billingRepositoryProvider.get(), new BillingAction(o.component.billingRepositoryProvider.get(), 0));
                }
                case 14: {
                    // Besides being wrapped by three use cases, the purchase repository is passed
                    // directly in the fifth and sixth slots.
                    return (T)new PurchaseViewModel(ViewModelFactoryRegistry.provideGoogleSignInUseCase(o), ViewModelFactoryRegistry.provideGetUserInfoUseCase(o), new FetchBoostFeaturesUseCase(o.component.purchaseRepositoryProvider.get()), new FetchBoostPackagesUseCase(o.component.purchaseRepositoryProvider.get()), o.component.purchaseRepositoryProvider.get(), o.component.purchaseRepositoryProvider.get(), new PurchaseValidateUseCase(o.component.purchaseRepositoryProvider.get()));
                }
                case 15: {
                    return (T)new ResourceViewModel();
                }
                case 16: {
                    return (T)new SearchViewModel(new TemplateFavoriteUseCase(o.component.templateRepositoryProvider.get(), 0));
                }
                case 17: {
                    return (T)new SplashViewModel(new RepositoryUseCase(o.component.settingsRepositoryProvider.get()));
                }
                case 18: {
                    // Gets two separate ElementRepositoryHolder instances, in the first and fourth
                    // slots, plus the same kind of template tags use case that case 4 builds.
                    return (T)new StickersViewModel(new ElementRepositoryHolder(o.component.elementRepositoryProvider.get()), new ElementRepositoryOwner(o.component.elementRepositoryProvider.get()), new TemplateTagsUseCase(o.component.templateRepositoryProvider.get()), new ElementRepositoryHolder(o.component.elementRepositoryProvider.get()), new ElementRepositoryCarrier(o.component.elementRepositoryProvider.get()), new TutorialRepository(o.component.elementRepositoryProvider.get()));
                }
                case 19: {
                    return (T)new TemplatesViewModel(new TemplateSyncUseCase(o.component.templateRepositoryProvider.get(), 1), new TemplateSyncUseCase(o.component.templateRepositoryProvider.get(), 2), ViewModelFactoryRegistry.provideTemplateFavoriteUseCase(o), ViewModelFactoryRegistry.provideTemplateCacheUseCase(o));
                }
                case 20: {
                    // The only case that uses the registry's SavedStateHandle. That handle came
                    // from the ViewModelOwner in the constructor, so this view model works on that
                    // owner's saved state.
                    return (T)new TextFeatureViewModel(appComponent.resourcesProvider.get(), appComponent.storageDirectoryProvider.get(), new TextAnalyticsTracker(o.component.textRepositoryProvider.get()), o.savedStateHandle, new ElementRepositoryAdapter(o.component.elementRepositoryProvider.get(), 0));
                }
                case 21: {
                    return (T)new TutorialViewModel(new TutorialRepository(o.component.elementRepositoryProvider.get()));
                }
            }
            // Reached only by an index outside 0 to 21. For example, a provider built with 22
            // throws AssertionError(22), carrying the bad index. Providers made by the registry
            // constructor never get here.
            throw new AssertionError(n);
        }
    }
}
