/*
 * Assembles the app's object graph by hand, starting from the ApplicationContextModule that
 * supplies the Context. The constructor only stores Provider objects in fields, and calls get on
 * none of them. Each object is built later, when get is called on its provider. Many of these
 * providers are SwitchingProvider instances, which pick what to build by an integer id and fetch
 * their own dependencies through the component's fields. Repositories are wired from remote
 * sources, which wrap Retrofit services, and from local sources over SharedPreferences, DataStore,
 * Resources or the files directory. A second block of fields re-exposes the same provider objects
 * under the names the view-model and fragment injectors read.
 */
package app.di;

import android.content.Context;
import app.prefs.PrefsStore;
import android.content.SharedPreferences;
import android.content.res.Resources;

import remote.api.AccountApi;
import remote.api.OembedApi;
import remote.api.OrderApi;
import remote.api.PurchaseApi;
import remote.api.RemoteConfigApi;
import app.api.ElementApi;
import app.api.PhotoSearchApi;
import app.auth.AuthTokenStore;
import app.auth.CoreLocalSource;
import app.auth2.AuthInterceptor;
import app.auth2.PhotoSearchInterceptor;
import app.billing.HistoryDataSource;
import app.billing.ProductDataSource;
import app.billing.ProductDetailsSource;
import app.billing.PurchaseSource;
import app.booster.BoosterAdapter;
import app.booster.PremiumFeatureAdapter;
import app.core.SharedServicesKt;
import app.data.repository.SearchRepositoryImpl;
import app.data.repository.TemplateRepositoryImpl;
import app.data.repository.TextRepositoryImpl;
import app.element.api.BillingRemoteSourceImpl;
import app.element.api.CoreRemoteSourceImpl;
import app.element.api.ElementPackRemoteSource;
import app.element.api.ElementRemoteSource;
import app.element.api.ElementRemoteSourceImpl;
import app.repository.AccountRepositoryImpl;
import app.repository.BillingRepositoryImpl;
import app.repository.CoreConfigLocalSourceImpl;
import app.repository.CoreRepositoryImpl;
import app.repository.OrderRepositoryImpl;
import app.repository.PaidPackageRepositoryImpl;
import app.repository.YoutubeRepositoryImpl;
import app.repository2.ApiService;
import app.repository2.CategoryStore;
import app.repository2.ConsentStore;
import app.repository2.DetailService;
import app.repository2.ListingRepository;
import app.repository2.LocalItemSource;
import app.repository2.SearchService;
import app.repository2.SyncRepository;
import app.repository2.UserInfoStore;
import app.repository3.ContentRepository;
import app.repository3.SearchRepository;
import app.repository3.TemplateApi;
import app.repository3.ThemeRepository;
import app.source.PageSource;
import app.template.local.ConfigLocalSource;
import app.template.local.ElementLocalSource;
import app.template.local.TemplateLocalSourceImpl;
import app.template.local.TextBackgroundSource;
import app.template.local.VipLocalSource;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.velnonor.billingclient.BillingService;
import config.ConfigHolder;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import checks.DrawableUtils;
import scoping.LazyProvider;
import helper.ContextHelper;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import paging.PageSourceImpl;
import repository.AuthRepository;
import repository.BillingRepository;
import repository.ItemRepository;
import repository.StateHolder;
import repository.TemplateRepository;
import repository.TextRepository;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import session.PrefsSessionStore;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Overrides the init, fragment-context and retained-builder hooks of BaseActivityHost; all other
 * state is the provider fields filled in the constructor.
 */
public final class AppComponent extends BaseActivityHost {
    /**
     * Passed to every RetainedComponentBuilder this component creates, so retained components
     * reach these same provider fields.
     */
    public final AppComponent self = this;
    /**
     * Every case that needs a Context gets it through
     * ApplicationContextModule_ProvideContextFactory.provideContext on this module, so it must be
     * set before any provider's get runs.
     */
    public final ApplicationContextModule appModule;

    public Provider<FirebaseAnalytics> firebaseAnalytics;

    /**
     * Also handed to the fragment injector as webClient; both fields hold the same provider
     * object.
     */
    public Provider<String> googleClientId;

    public Provider<Gson> gson;

    /**
     * One preferences file shared by the session store, PaidPackageRepositoryImpl,
     * CoreConfigLocalSourceImpl and ConfigLocalSource, so keys written by one are visible to the
     * others.
     */
    public Provider<SharedPreferences> sharedPreferences;

    public Provider<ConfigHolder> configHolder;

    public Provider<BillingService> billingService;

    public Provider<String> appVersion;

    public Provider<ContextHelper> contextHelper;

    public Provider<PremiumFeatureAdapter> premiumFeatureAdapter;

    public Provider<BoosterAdapter> boosterAdapter;

    public Provider<RequestManager> requestManager;

    public Provider<String> packageName;

    public Provider<String> appVersionCode;

    public Provider<String> appKey;

    /**
     * The same provider object is read by the backend Retrofit setup for its AuthInterceptor and
     * by AccountRepositoryImpl.
     */
    public Provider<AuthTokenStore> authTokenStore;

    /**
     * Every Retrofit service of the component is created on this instance except PhotoSearchApi,
     * which case 19 builds on its own client.
     */
    public Provider<Retrofit> retrofit;

    public Provider<ElementApi> elementApi;

    public Provider<PhotoSearchApi> photoSearchApi;

    /**
     * Typed as app.repository2.ItemRepository, a different interface from the
     * repository.ItemRepository held by orderRepository.
     */
    public Provider<app.repository2.ItemRepository> elementRemoteSource;

    public Provider<Resources> resources;

    public Provider<DataStore<Preferences>> dataStore;

    public Provider<ListingRepository> elementLocalSource;

    public Provider<SearchRepository> elementRepository;

    public Provider<OrderApi> orderApi;

    public Provider<ProductDataSource> orderRemoteSource;

    public Provider<ItemRepository> orderRepository;

    public Provider<AccountApi> accountApi;

    public Provider<PurchaseSource> accountRemoteSource;

    public Provider<AuthRepository> accountRepository;

    public Provider<OembedApi> youtubeApi;

    public Provider<ProductDetailsSource> youtubeRemoteSource;

    public Provider<TextRepository> youtubeRepository;

    public Provider<PageSource> pageSource;

    public Provider<ApiService> templateLocalSource;

    public Provider<SearchService> templateRemoteSource;

    public Provider<TemplateApi> templateRepository;

    public Provider<File> filesDir;

    public Provider<StateHolder> settingsRepository;

    public Provider<RemoteConfigApi> coreApi;

    public Provider<HistoryDataSource> coreRemoteSource;

    public Provider<CoreLocalSource> coreLocalSource;

    /**
     * Holds an app.repository.CoreRepositoryImpl typed as TemplateRepository; configRepository
     * holds the app.data.repository class of the same simple name.
     */
    public Provider<TemplateRepository> coreRepository;

    public Provider<UserInfoStore> configLocalSource;

    /**
     * app.api.RemoteConfigApi, a separate interface from the remote.api.RemoteConfigApi held by
     * coreApi.
     */
    public Provider<app.api.RemoteConfigApi> elementCoreApi;

    public Provider<LocalItemSource> configRemoteSource;

    public Provider<domain.CoreRepository> configRepository;

    public Provider<ConsentStore> purchaseLocalSource;

    public Provider<SyncRepository> purchaseSource;

    public Provider<ContentRepository> purchaseRepository;

    public Provider<PurchaseApi> billingApi;

    public Provider<remote.source.BillingRemoteSource> billingRemoteSource;

    public Provider<BillingRepository> billingRepository;

    public Provider<DetailService> textRemoteSource;

    public Provider<CategoryStore> textBackgroundSource;

    public Provider<ThemeRepository> textRepository;

    // The view-model component reads these providers under its own names.
    public Provider<AuthRepository> accountRepositoryProvider;

    public Provider<TemplateApi> templateRepositoryProvider;

    public Provider<SearchRepository> elementRepositoryProvider;

    public Provider<ThemeRepository> textRepositoryProvider;

    public Provider<ItemRepository> boostRepositoryProvider;

    public Provider<TextRepository> videoRepositoryProvider;

    public Provider<PageSource> collageRepositoryProvider;

    public Provider<File> storageDirectoryProvider;

    public Provider<RequestManager> glideProvider;

    public Provider<Resources> resourcesProvider;

    public Provider<domain.CoreRepository> settingsRepositoryProvider;

    public Provider<StateHolder> benefitsRepositoryProvider;

    public Provider<TemplateRepository> statusRepositoryProvider;

    public Provider<ContentRepository> billingRepositoryProvider;

    public Provider<BillingRepository> purchaseRepositoryProvider;

    // The fragment injector reads these providers under its own names.
    public Provider<BillingService> billing;

    /**
     * Unlike the other fields, this is filled with a lambda instead of a shared provider.
     */
    public Provider<PrefsStore> defaultPrefs;

    public Provider<FirebaseAnalytics> analytics;

    public Provider<PremiumFeatureAdapter> featureAdapter;

    public Provider<BoosterAdapter> packageAdapter;

    public Provider<String> webClient;

    /**
     * Because each SwitchingProvider reads its dependencies from this component's fields only when
     * get runs, the order of the creation lines among themselves does not matter. It only matters
     * that the constructor has finished before the first get.
     */
    public AppComponent(ApplicationContextModule appModuleParam) {
        this.appModule = appModuleParam;

        this.firebaseAnalytics = androidx.activity.f_2.e(this, 0);
        this.googleClientId = androidx.activity.f_2.e(this, 1);
        this.gson = androidx.activity.f_2.e(this, 2);
        this.sharedPreferences = androidx.activity.f_2.e(this, 3);
        this.configHolder = androidx.activity.f_2.e(this, 4);
        this.billingService = androidx.activity.f_2.e(this, 5);
        this.appVersion = androidx.activity.f_2.e(this, 6);
        this.contextHelper = androidx.activity.f_2.e(this, 7);
        this.premiumFeatureAdapter = androidx.activity.f_2.e(this, 8);
        this.boosterAdapter = androidx.activity.f_2.e(this, 9);
        this.requestManager = androidx.activity.f_2.e(this, 10);
        this.packageName = androidx.activity.f_2.e(this, 15);
        this.appVersionCode = androidx.activity.f_2.e(this, 16);
        this.appKey = androidx.activity.f_2.e(this, 17);
        // Providers wrapped with LazyProvider.of go straight to SwitchingProvider. This one is
        // built by case 18: a PrefsSessionStore over the shared preferences.
        this.authTokenStore = LazyProvider.of(new SwitchingProvider<>(this, 18));
        this.retrofit = androidx.activity.f_2.e(this, 14);
        this.elementApi = androidx.activity.f_2.e(this, 13);
        this.photoSearchApi = androidx.activity.f_2.e(this, 19);
        this.elementRemoteSource = LazyProvider.of(new SwitchingProvider<>(this, 12));
        this.resources = androidx.activity.f_2.e(this, 21);
        this.dataStore = androidx.activity.f_2.e(this, 22);
        this.elementLocalSource = LazyProvider.of(new SwitchingProvider<>(this, 20));
        this.elementRepository = LazyProvider.of(new SwitchingProvider<>(this, 11));
        this.orderApi = androidx.activity.f_2.e(this, 25);
        this.orderRemoteSource = LazyProvider.of(new SwitchingProvider<>(this, 24));
        this.orderRepository = LazyProvider.of(new SwitchingProvider<>(this, 23));
        this.accountApi = androidx.activity.f_2.e(this, 28);
        this.accountRemoteSource = LazyProvider.of(new SwitchingProvider<>(this, 27));
        this.accountRepository = LazyProvider.of(new SwitchingProvider<>(this, 26));
        this.youtubeApi = androidx.activity.f_2.e(this, 31);
        this.youtubeRemoteSource = LazyProvider.of(new SwitchingProvider<>(this, 30));
        this.youtubeRepository = LazyProvider.of(new SwitchingProvider<>(this, 29));
        this.pageSource = androidx.activity.f_2.e(this, 32);
        this.templateLocalSource = LazyProvider.of(new SwitchingProvider<>(this, 34));
        this.templateRemoteSource = LazyProvider.of(new SwitchingProvider<>(this, 35));
        this.templateRepository = LazyProvider.of(new SwitchingProvider<>(this, 33));
        this.filesDir = androidx.activity.f_2.e(this, 36);
        this.settingsRepository = LazyProvider.of(new SwitchingProvider<>(this, 37));
        this.coreApi = androidx.activity.f_2.e(this, 40);
        this.coreRemoteSource = LazyProvider.of(new SwitchingProvider<>(this, 39));
        this.coreLocalSource = LazyProvider.of(new SwitchingProvider<>(this, 41));
        this.coreRepository = LazyProvider.of(new SwitchingProvider<>(this, 38));
        this.configLocalSource = LazyProvider.of(new SwitchingProvider<>(this, 43));
        this.elementCoreApi = androidx.activity.f_2.e(this, 45);
        this.configRemoteSource = LazyProvider.of(new SwitchingProvider<>(this, 44));
        this.configRepository = LazyProvider.of(new SwitchingProvider<>(this, 42));
        this.purchaseLocalSource = androidx.activity.f_2.e(this, 47);
        this.purchaseSource = androidx.activity.f_2.e(this, 48);
        this.purchaseRepository = LazyProvider.of(new SwitchingProvider<>(this, 46));
        this.billingApi = androidx.activity.f_2.e(this, 51);
        this.billingRemoteSource = LazyProvider.of(new SwitchingProvider<>(this, 50));
        this.billingRepository = LazyProvider.of(new SwitchingProvider<>(this, 49));
        this.textRemoteSource = LazyProvider.of(new SwitchingProvider<>(this, 53));
        this.textBackgroundSource = LazyProvider.of(new SwitchingProvider<>(this, 54));
        this.textRepository = LazyProvider.of(new SwitchingProvider<>(this, 52));
        // The alias lines copy the current field references, so they must stay below the lines
        // that fill those fields. Moved above them, an alias would keep null.
        this.accountRepositoryProvider = accountRepository;
        this.templateRepositoryProvider = templateRepository;
        this.elementRepositoryProvider = elementRepository;
        this.textRepositoryProvider = textRepository;
        // Alias names do not follow the field names: boostRepositoryProvider carries
        // orderRepository, videoRepositoryProvider carries youtubeRepository and
        // collageRepositoryProvider carries pageSource.
        this.boostRepositoryProvider = orderRepository;
        this.videoRepositoryProvider = youtubeRepository;
        this.collageRepositoryProvider = pageSource;
        this.storageDirectoryProvider = filesDir;
        this.glideProvider = requestManager;
        this.resourcesProvider = resources;
        // settingsRepositoryProvider carries configRepository (domain.CoreRepository), while
        // benefitsRepositoryProvider carries settingsRepository (StateHolder, built by case 37).
        this.settingsRepositoryProvider = configRepository;
        this.benefitsRepositoryProvider = settingsRepository;
        this.statusRepositoryProvider = coreRepository;
        // These two are crossed: billingRepositoryProvider gets purchaseRepository (a
        // ContentRepository) and purchaseRepositoryProvider gets billingRepository (a
        // BillingRepository).
        this.billingRepositoryProvider = purchaseRepository;
        this.purchaseRepositoryProvider = billingRepository;
        this.billing = billingService;
        // Each get on this lambda creates a new PrefsStore over the application Context; no
        // instance is shared between calls.
        this.defaultPrefs = () -> new PrefsStore(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        this.analytics = firebaseAnalytics;
        this.featureAdapter = premiumFeatureAdapter;
        this.packageAdapter = boosterAdapter;
        this.webClient = googleClientId;
    }

    /**
     * Nothing to set up here, because all wiring happens in the constructor.
     */
    @Override
    public final void init() {
    }

    /**
     * An empty set means this component adds no value for the fragment get-context setting.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * Each call returns a new builder; all of them share this component through self.
     */
    @Override
    public final RetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedComponentBuilder(self);
    }

    /**
     * A single class covers every id-based binding. It keeps only the component and the id, and
     * get builds the object for that id, pulling dependencies through the component's provider
     * fields at call time.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent component;

        public final int id;

        public SwitchingProvider(AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        /**
         * Each result is cast to T unchecked, so an id paired with the wrong field type is not
         * caught here. It only fails with a ClassCastException where the caller uses the value.
         * Nothing in get itself keeps a result between calls.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public final T get() {
            switch (id) {
                // Analytics instance for the application Context.
                case 0:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                        DrawableUtils.checkNotNull(context);
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        return (T) instance;
                    }
                // Constant client id string, returned as is; also reachable as webClient.
                case 1:
                    return (T) "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
                case 2:
                    return (T) new Gson();
                // Mode 0 is Context.MODE_PRIVATE. Every reader of component.sharedPreferences gets
                // this file under this name.
                case 3:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                        DrawableUtils.checkNotNull(context);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("MY_SHARED_PREF", 0);
                        return (T) sharedPreferences;
                    }
                // ConfigHolder supplies its own instance; this case constructs nothing.
                case 4:
                    return (T) ConfigHolder.getInstance();
                // A new BillingService over the application Context. Cases 48 and 50 both read it
                // through component.billingService.
                case 5:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                        DrawableUtils.checkNotNull(context);
                        return (T) new BillingService(context);
                    }
                // Fixed version string.
                case 6:
                    return (T) "1.2.3";
                case 7:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                        DrawableUtils.checkNotNull(context);
                        return (T) new ContextHelper(context);
                    }
                case 8:
                    return (T) new PremiumFeatureAdapter();
                case 9:
                    return (T) new BoosterAdapter();
                // Glide.with on the application Context returns a RequestManager bound to the
                // application lifecycle instead of an activity's.
                case 10:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                        DrawableUtils.checkNotNull(context);
                        RequestManager requestManager = Glide.with(context);
                        return (T) requestManager;
                    }
                // Shows how one get cascades. This case asks elementRemoteSource (case 12), which
                // needs elementApi and photoSearchApi. ElementApi is created on
                // component.retrofit, which reads packageName, appVersionCode, appKey and
                // authTokenStore. It then asks elementLocalSource (case 20) for resources and
                // dataStore.
                case 11:
                    {
                        app.repository2.ItemRepository remoteSource = component.elementRemoteSource.get();
                        ListingRepository localSource = component.elementLocalSource.get();
                        return (T) new SearchRepositoryImpl(remoteSource, localSource);
                    }
                case 12:
                    {
                        ElementApi elementApi = component.elementApi.get();
                        PhotoSearchApi photoSearchApi = component.photoSearchApi.get();
                        return (T) new ElementRemoteSourceImpl(elementApi, photoSearchApi);
                    }
                // ElementApi is created on the shared backend Retrofit. Cases 12, 35 and 53 all
                // consume it through component.elementApi.
                case 13:
                    {
                        Retrofit retrofit = component.retrofit.get();
                        Object service = retrofit.create(ElementApi.class);
                        return (T) service;
                    }
                // Every request on this client passes through an AuthInterceptor built from the
                // package name, version code, app key and token store.
                case 14:
                    {
                        AppComponent appComponent = component;
                        String packageName = appComponent.packageName.get();
                        String versionCode = appComponent.appVersionCode.get();
                        String appKey = appComponent.appKey.get();
                        AuthTokenStore tokenStore = appComponent.authTokenStore.get();
                        AuthInterceptor headerInterceptor = new AuthInterceptor(packageName, versionCode, appKey, tokenStore);
                        // Contexts.getApplication resolves the Application from the module's
                        // Context before the null check.
                        Context context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
                        DrawableUtils.checkNotNull(context);
                        context.getApplicationContext();
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        TimeUnit unit = TimeUnit.SECONDS;
                        // Read and write timeouts are 120 seconds each; the connect timeout is
                        // left at OkHttp's default.
                        clientBuilder.readTimeout(120L, unit);
                        clientBuilder.writeTimeout(120L, unit);
                        clientBuilder.addInterceptor(headerInterceptor);
                        OkHttpClient client = clientBuilder.build();
                        // The converter uses a Gson created here, separate from the instance held
                        // in component.gson.
                        Gson gson = new Gson();
                        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                        // The backend base URL comes from the backend.url system property, with
                        // the literal as the fallback when it is unset. Retrofit rejects a base
                        // URL that does not end in a slash, so an override must keep the trailing
                        // slash.
                        retrofitBuilder.baseUrl(System.getProperty("backend.url", "https://backend.example/api/"));
                        retrofitBuilder.addConverterFactory(converterFactory);
                        retrofitBuilder.client(client);
                        return (T) retrofitBuilder.build();
                    }
                // Constant package name, version code and app key strings, fed into the
                // AuthInterceptor of case 14. The version code also goes to ConfigLocalSource in
                // case 43.
                case 15:
                    return (T) "com.example.collagemaker";
                case 16:
                    return (T) "6";
                case 17:
                    return (T) "YOUR_APP_KEY";
                // The auth token store is a PrefsSessionStore kept in the shared preferences file,
                // returned through the AuthTokenStore type.
                case 18:
                    {
                        SharedPreferences preferences = component.sharedPreferences.get();
                        return (T) new PrefsSessionStore(preferences);
                    }
                // Photo search gets its own OkHttp client with only PhotoSearchInterceptor and
                // default timeouts, and its base URL comes from the photos.url system property. It
                // never touches component.retrofit, so the AuthInterceptor headers are not added
                // to these requests. The service is created and returned in one step.
                case 19:
                    {
                        PhotoSearchInterceptor authInterceptor = new PhotoSearchInterceptor();
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        clientBuilder.addInterceptor(authInterceptor);
                        OkHttpClient client = clientBuilder.build();
                        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                        retrofitBuilder.baseUrl(System.getProperty("photos.url", "https://api.unsplash.com/"));
                        Gson gson = new Gson();
                        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                        retrofitBuilder.addConverterFactory(converterFactory);
                        retrofitBuilder.client(client);
                        PhotoSearchApi photoSearchApi = retrofitBuilder.build().create(PhotoSearchApi.class);
                        return (T) photoSearchApi;
                    }
                // Element local source built from Resources and the preferences DataStore.
                case 20:
                    {
                        Resources resources = component.resources.get();
                        DataStore<Preferences> dataStore = component.dataStore.get();
                        return (T) new ElementLocalSource(resources, dataStore);
                    }
                // Resources of the application Context, shared by cases 20 and 54.
                case 21:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                        DrawableUtils.checkNotNull(context);
                        Resources resources = context.getResources();
                        return (T) resources;
                    }
                // Cases 20, 34 and 47 all reach this DataStore through component.dataStore.
                case 22:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                        DrawableUtils.checkNotNull(context);
                        // The one preferences DataStore of the app (Context.dataStore in app/core).
                        return (T) SharedServicesKt.getDataStore(context);
                    }
                // Order chain: this repository wraps the remote source of case 24, which wraps the
                // OrderApi service that case 25 creates on the backend Retrofit.
                case 23:
                    {
                        ProductDataSource remoteSource = component.orderRemoteSource.get();
                        return (T) new OrderRepositoryImpl(remoteSource);
                    }
                case 24:
                    {
                        OrderApi orderApi = component.orderApi.get();
                        return (T) new remote.source.OrderRemoteSource(orderApi);
                    }
                case 25:
                    {
                        Retrofit retrofit = component.retrofit.get();
                        Object service = retrofit.create(OrderApi.class);
                        return (T) service;
                    }
                // Combines the account remote source (case 27, over AccountApi from case 28) with
                // the token store from component.authTokenStore, the same provider the backend
                // interceptor is given.
                case 26:
                    {
                        PurchaseSource remoteSource = component.accountRemoteSource.get();
                        AuthTokenStore tokenStore = component.authTokenStore.get();
                        return (T) new AccountRepositoryImpl(remoteSource, tokenStore);
                    }
                case 27:
                    {
                        AccountApi accountApi = component.accountApi.get();
                        return (T) new remote.source.AccountRemoteSource(accountApi);
                    }
                case 28:
                    {
                        Retrofit retrofit = component.retrofit.get();
                        Object service = retrofit.create(AccountApi.class);
                        return (T) service;
                    }
                // Same three-step shape as the order chain: repository, then remote source over
                // OembedApi, then the service created on the backend Retrofit.
                case 29:
                    {
                        ProductDetailsSource remoteSource = component.youtubeRemoteSource.get();
                        return (T) new YoutubeRepositoryImpl(remoteSource);
                    }
                case 30:
                    {
                        OembedApi youtubeApi = component.youtubeApi.get();
                        return (T) new remote.source.YoutubeRemoteSource(youtubeApi);
                    }
                case 31:
                    {
                        Retrofit retrofit = component.retrofit.get();
                        Object service = retrofit.create(OembedApi.class);
                        return (T) service;
                    }
                // PageSourceImpl takes no dependencies.
                case 32:
                    return (T) new PageSourceImpl();
                // TemplateRepositoryImpl takes the local source first and the remote source
                // second; swapping the two reads would not compile, since the types differ.
                case 33:
                    {
                        ApiService localSource = component.templateLocalSource.get();
                        SearchService remoteSource = component.templateRemoteSource.get();
                        return (T) new TemplateRepositoryImpl(localSource, remoteSource);
                    }
                // The template local source serializes with the shared component.gson and stores
                // data in the preferences DataStore.
                case 34:
                    {
                        DataStore<Preferences> dataStore = component.dataStore.get();
                        Gson gson = component.gson.get();
                        return (T) new TemplateLocalSourceImpl(dataStore, gson);
                    }
                // The template remote source is an ElementRemoteSource over the same ElementApi,
                // not a separate service.
                case 35:
                    {
                        ElementApi elementApi = component.elementApi.get();
                        return (T) new ElementRemoteSource(elementApi);
                    }
                // The app-private internal files directory of the application Context, used by
                // TextBackgroundSource in case 54.
                case 36:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                        DrawableUtils.checkNotNull(context);
                        File filesDir = context.getFilesDir();
                        return (T) filesDir;
                    }
                // Built over the shared preferences; view models read it as
                // benefitsRepositoryProvider.
                case 37:
                    {
                        SharedPreferences preferences = component.sharedPreferences.get();
                        return (T) new PaidPackageRepositoryImpl(preferences);
                    }
                // app.repository.CoreRepositoryImpl, remote source first, then local. The remote
                // source (case 39) wraps remote.api.RemoteConfigApi from case 40, and the local
                // source (case 41) reads the shared preferences.
                case 38:
                    {
                        HistoryDataSource remoteSource = component.coreRemoteSource.get();
                        CoreLocalSource localSource = component.coreLocalSource.get();
                        return (T) new CoreRepositoryImpl(remoteSource, localSource);
                    }
                case 39:
                    {
                        RemoteConfigApi coreApi = component.coreApi.get();
                        return (T) new app.repository.CoreRemoteSourceImpl(coreApi);
                    }
                case 40:
                    {
                        Retrofit retrofit = component.retrofit.get();
                        Object service = retrofit.create(RemoteConfigApi.class);
                        return (T) service;
                    }
                case 41:
                    {
                        SharedPreferences preferences = component.sharedPreferences.get();
                        return (T) new CoreConfigLocalSourceImpl(preferences);
                    }
                // app.data.repository.CoreRepositoryImpl, local source first, then remote. The
                // local source (case 43) combines the version code with the shared preferences,
                // and the remote source (case 44) wraps app.api.RemoteConfigApi from case 45, a
                // different interface from case 40's.
                case 42:
                    {
                        UserInfoStore localSource = component.configLocalSource.get();
                        LocalItemSource remoteSource = component.configRemoteSource.get();
                        return (T) new app.data.repository.CoreRepositoryImpl(localSource, remoteSource);
                    }
                case 43:
                    {
                        String versionCode = component.appVersionCode.get();
                        SharedPreferences preferences = component.sharedPreferences.get();
                        return (T) new ConfigLocalSource(versionCode, preferences);
                    }
                case 44:
                    {
                        app.api.RemoteConfigApi coreApi = component.elementCoreApi.get();
                        return (T) new CoreRemoteSourceImpl(coreApi);
                    }
                case 45:
                    {
                        Retrofit retrofit = component.retrofit.get();
                        Object service = retrofit.create(app.api.RemoteConfigApi.class);
                        return (T) service;
                    }
                // Combines VipLocalSource over the DataStore with BillingRemoteSourceImpl over the
                // billing service, in that order.
                case 46:
                    {
                        ConsentStore localSource = component.purchaseLocalSource.get();
                        SyncRepository purchaseSource = component.purchaseSource.get();
                        return (T) new app.data.repository.BillingRepositoryImpl(localSource, purchaseSource);
                    }
                case 47:
                    {
                        DataStore<Preferences> dataStore = component.dataStore.get();
                        return (T) new VipLocalSource(dataStore);
                    }
                case 48:
                    return (T) new BillingRemoteSourceImpl(component.billingService.get());
                // app.repository.BillingRepositoryImpl over the remote source of case 50, which
                // needs both the PurchaseApi service from case 51 and the shared billing service.
                case 49:
                    {
                        remote.source.BillingRemoteSource remoteSource = component.billingRemoteSource.get();
                        return (T) new BillingRepositoryImpl(remoteSource);
                    }
                case 50:
                    return (T) new remote.source.BillingRemoteSource(component.billingApi.get(), component.billingService.get());
                case 51:
                    {
                        Retrofit retrofit = component.retrofit.get();
                        Object service = retrofit.create(PurchaseApi.class);
                        return (T) service;
                    }
                // Text chain: ElementPackRemoteSource over ElementApi (case 53) plus
                // TextBackgroundSource, which reads Resources and the files directory (case 54).
                case 52:
                    {
                        DetailService remoteSource = component.textRemoteSource.get();
                        CategoryStore backgroundSource = component.textBackgroundSource.get();
                        return (T) new TextRepositoryImpl(remoteSource, backgroundSource);
                    }
                case 53:
                    {
                        ElementApi elementApi = component.elementApi.get();
                        return (T) new ElementPackRemoteSource(elementApi);
                    }
                case 54:
                    {
                        Resources resources = component.resources.get();
                        File file = component.filesDir.get();
                        return (T) new TextBackgroundSource(resources, file);
                    }
                // Any id with no case, for example 55 or a negative value, fails only when get is
                // called, with an AssertionError carrying that id. Constructing the provider does
                // not fail.
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
