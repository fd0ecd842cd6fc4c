package tabs

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import addresource.AddResourceFragmentInjector
import app.api.ElementApi
import app.background2.BackgroundSheetFragment
import app.viewmodel.DelegatingHolder
import background.BackgroundFragmentInjector
import com.google.firebase.analytics.FirebaseAnalytics
import com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel
import elements.ElementRepositoryAdapter
import app.api.PhotoSearchApi
import app.auth2.AuthInterceptor
import app.auth2.PhotoSearchInterceptor
import app.core.dataStore
import app.data.repository.SearchRepositoryImpl
import app.data.repository.TemplateRepositoryImpl
import app.editor.resource.ResourceSheetFragment
import app.editor.sticker.SearchedStickersFragment
import app.editor.sticker.StickerCategoriesFragment
import app.element.api.ElementRemoteSource
import app.element.api.ElementRemoteSourceImpl
import app.element.usecase.ElementRepositoryCarrier
import app.element.usecase.ElementRepositoryHolder
import app.element.usecase.ElementRepositoryOwner
import app.element.usecase.TutorialRepository
import app.gallery.FragmentInjector
import app.gallery.GalleryFragment
import com.google.firebase.analytics.connector.AnalyticsConnector
import java.lang.reflect.Proxy
import app.template.local.ElementLocalSource
import app.template.local.TemplateLocalSourceImpl
import app.usecase.RecentlyUsedTemplateUseCase
import app.usecase.TemplateCacheUseCase
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateSyncUseCase
import app.usecase.TemplateTagsUseCase
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.EditorViewModel
import com.melbera.presentation.screen.editor.design.DesignFragment
import com.melbera.presentation.screen.editor.design.DesignsViewModel
import com.melbera.presentation.screen.editor.design.gallery.GalleryViewModel
import com.melbera.presentation.screen.editor.feature.drawable.StickersViewModel
import com.melbera.presentation.screen.template.TemplatesViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import design.DesignsFragmentInjector
import editor.EditorActivityInjector
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import session.PrefsSessionStore
import retrofit2.converter.gson.GsonConverterFactory
import stickers.StickerPickerFragmentInjector
import stickers.StickersFragmentInjector

/**
 * Stands for the app's Hilt graph (app/di, outside the build) in the tabs' tests: one object plays
 * every component, injects the editor, its resource sheet and tabs with a logger that records the
 * events, and builds their view models on the data layer against the backend stand-in.
 */
class TabsTestApp : Application(), GeneratedComponentManager<Any> {
    val events = ArrayList<String>()
    // Id 5 hands each event to the connector, which records the event's name.
    private val logger = DelegatingHolder(5, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsConnector::class.java)) { _, m, a ->
        if (m.name == "logEvent") events.add(a[1] as String); null
    })

    private val backend by lazy {
        Retrofit.Builder().baseUrl(System.getProperty("backend.url", "https://backend.example/api/"))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(OkHttpClient.Builder().readTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(AuthInterceptor("com.example.collagemaker", "6", "YOUR_APP_KEY", PrefsSessionStore(getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE)))).build())
            .build().create(ElementApi::class.java)
    }
    private val photos by lazy {
        Retrofit.Builder().baseUrl(System.getProperty("photos.url", "https://api.unsplash.com/"))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(OkHttpClient.Builder().addInterceptor(PhotoSearchInterceptor()).build()).build()
            .create(PhotoSearchApi::class.java)
    }
    private val templates by lazy { TemplateRepositoryImpl(TemplateLocalSourceImpl(dataStore, Gson()), ElementRemoteSource(backend)) }
    private val elements by lazy { SearchRepositoryImpl(ElementRemoteSourceImpl(backend, photos), ElementLocalSource(resources, dataStore)) }

    private val viewModels: Map<String, () -> ViewModel> = mapOf(
        EditorViewModel::class.java.name to { EditorViewModel(filesDir, Glide.with(this), TemplateCacheUseCase(templates, 1), app.util.AppUtils(), TemplateCacheUseCase(templates, 2)) },
        DesignsViewModel::class.java.name to { DesignsViewModel(TemplateTagsUseCase(templates), RecentlyUsedTemplateUseCase(templates)) },
        TemplatesViewModel::class.java.name to {
            TemplatesViewModel(TemplateSyncUseCase(templates, 1), TemplateSyncUseCase(templates, 2),
                TemplateFavoriteUseCase(templates, 0), TemplateCacheUseCase(templates, 0))
        },
        StickersViewModel::class.java.name to {
            StickersViewModel(ElementRepositoryHolder(elements), ElementRepositoryOwner(elements), TemplateTagsUseCase(templates),
                ElementRepositoryHolder(elements), ElementRepositoryCarrier(elements), TutorialRepository(elements))
        },
        GalleryViewModel::class.java.name to { GalleryViewModel() },
        BackgroundViewModel::class.java.name to {
            BackgroundViewModel(ElementRepositoryAdapter(elements, 0), ElementRepositoryOwner(elements), ElementRepositoryAdapter(elements, 1))
        },
    )

    private val component = object : GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ActivityRetainedComponentBuilder,
        ActivityRetainedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityComponentBuilder, ActivityComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponentBuilder, FragmentComponent,
        DefaultViewModelFactories.ActivityEntryPoint, DefaultViewModelFactories.FragmentEntryPoint,
        ViewModelComponentBuilder, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        EditorActivityInjector, AddResourceFragmentInjector, DesignsFragmentInjector, StickerPickerFragmentInjector,
        StickersFragmentInjector, FragmentInjector, BackgroundFragmentInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        app.editor.FeaturesFragmentCallback {
        private val lifecycle = RetainedLifecycleImpl()
        override fun build() = this
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
        override fun retainedComponentBuilder() = this
        override fun getActivityRetainedLifecycle() = lifecycle
        override fun activityComponentBuilder() = this
        override fun activity(activity: Activity) = this
        override fun fragmentComponentBuilder() = this
        override fun fragment(fragment: Fragment) = this
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories.InternalFactoryFactory::class.java
                .getDeclaredConstructor(Set::class.java, ViewModelComponentBuilder::class.java)
                .apply { isAccessible = true }
                .newInstance(viewModels.keys, this)
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
            viewModels.mapValues { (_, make) -> Provider { make() } }

        override fun injectEditorActivity(activity: EditorActivity) { activity.analytics = logger }
        override fun attachFeatures(features: com.melbera.presentation.screen.editor.FeaturesFragment) {
            features.analyticUtil = app.viewmodel.DelegatingHolder(0, com.google.firebase.analytics.FirebaseAnalytics.getInstance(this@TabsTestApp))
        }
        override fun injectResourceSheetFragment(fragment: ResourceSheetFragment) { fragment.analyticUtil = logger }
        override fun injectDesignFragment(fragment: DesignFragment) { fragment.analyticUtil = logger }
        override fun injectStickerCategoriesFragment(fragment: StickerCategoriesFragment) { fragment.analyticUtil = logger }
        override fun injectSearchedStickersFragment(fragment: SearchedStickersFragment) { fragment.analyticUtil = logger }
        override fun injectGalleryFragment(fragment: GalleryFragment) {
            fragment.analyticUtil = logger
            fragment.requestManager = Glide.with(this@TabsTestApp)
        }
        override fun injectBackgroundSheetFragment(fragment: BackgroundSheetFragment) {
            fragment.analyticUtil = DelegatingHolder(FirebaseAnalytics.getInstance(this@TabsTestApp))
            fragment.requestManager = Glide.with(this@TabsTestApp)
        }
        override fun injectBackgroundFragment(fragment: backgroundpicker.BackgroundFragment) { fragment.analyticUtil = logger }
        override fun injectBackgroundImagePickerFragment(fragment: backgroundpicker.BackgroundImagePickerFragment) { fragment.analyticUtil = logger }
        override fun injectBackgroundToolFragment(fragment: feature.background.BackgroundFragment) { fragment.analyticUtil = logger }
        override fun injectGradientColorFragment(fragment: backgroundpicker.GradientColorFragment) { fragment.analyticUtil = logger }
        override fun injectFixedColorsFragment(fragment: selrevio.FixedColorsFragment) = Unit
    }

    override fun generatedComponent(): Any = component
}
