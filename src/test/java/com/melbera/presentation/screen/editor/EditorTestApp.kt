package com.melbera.presentation.screen.editor

import app.draft.GetDraftUseCase
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateQueryUseCase
import com.melbera.presentation.screen.draft.DraftsViewModel
import dagger.hilt.android.flags.FragmentGetContextFix
import editor.text.widget.FontSizeFragment
import editor.text.widget.FragmentInjectorC
import editor.text.widget.FragmentInjectorH
import editor.text.widget.FragmentInjectorJ
import editor.text.widget.FragmentInjectorK
import editor.text.widget.FragmentInjectorL
import editor.text.widget.FragmentInjectorM
import editor.text.widget.FragmentInjectorQ
import editor.text.widget.TextAlignmentFragment
import editor.text.widget.TextFeatureStyleFragment
import editor.text.widget.TextOpacityFragment
import editor.text.widget.TextPickerDialogFragment
import editor.text.widget.TextShadowFragment
import editor.text.widget.TextSpacingFragment
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ElementApi
import app.core.dataStore
import app.data.repository.TemplateRepositoryImpl
import app.element.api.ElementRemoteSource
import app.viewmodel.DelegatingHolder
import com.google.firebase.analytics.connector.AnalyticsConnector
import java.lang.reflect.Proxy
import app.template.local.TemplateLocalSourceImpl
import app.usecase.TemplateCacheUseCase
import app.util.AppUtils
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.bumptech.glide.Glide
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import editor.EditorActivityInjector
import androidx.fragment.app.Fragment
import app.editor.drawable2.*
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.api.PhotoSearchApi
import app.auth2.PhotoSearchInterceptor
import app.data.repository.SearchRepositoryImpl
import app.element.api.ElementRemoteSourceImpl
import app.element.usecase.ElementRepositoryOwner
import background.BackgroundFragmentInjector
import backgroundpicker.BackgroundFragment
import backgroundpicker.BackgroundImagePickerFragment
import backgroundpicker.GradientColorFragment
import com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel
import elements.ElementRepositoryAdapter
import okhttp3.OkHttpClient
import app.template.local.ElementLocalSource
import analytics.TextAnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import app.data.repository.TextRepositoryImpl
import app.element.api.ElementPackRemoteSource
import app.template.local.TextBackgroundSource
import com.melbera.presentation.screen.editor.feature.text.TextFeatureViewModel
import editor.text.widget.FragmentInjectorI
import editor.text.widget.FragmentInjectorF
import editor.text.widget.FragmentInjectorD
import editor.text.widget.FragmentInjectorB
import editor.text.widget.TextFeatureColorFragment
import editor.text.widget.TextFontFragment
import editor.text.widget.TextFeatureBackgroundFragment
import editor.text.widget.TextFeatureStrokeFragment

/**
 * Stands for the app's Hilt graph in the editor tests: injection sets the analytics logger and
 * puts the EditorViewModel the graph would build into the activity's store.
 */
class EditorTestApp : Application(), GeneratedComponentManager<Any> {
    val events = ArrayList<String>()

    // Id 5 hands each event to the connector, which records the event's name.
    private val log = DelegatingHolder(5, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsConnector::class.java)) { _, m, a ->
        if (m.name == "logEvent") events.add(a[1] as String); null
    })

    /** The element repository (colours, gradients, photo search) on the stand-ins' addresses. */
    val elements by lazy {
        fun retrofit(url: String, client: OkHttpClient) = Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
        val backend = retrofit(System.getProperty("backend.url", "https://backend.example/api/"), OkHttpClient())
        val photos = retrofit(System.getProperty("photos.url", "https://api.unsplash.com/"),
            OkHttpClient.Builder().addInterceptor(PhotoSearchInterceptor()).build())
        SearchRepositoryImpl(ElementRemoteSourceImpl(backend.create(ElementApi::class.java), photos.create(PhotoSearchApi::class.java)),
            ElementLocalSource(resources, dataStore))
    }

    /** The analytics holder the graph hands the text sheets: its events are recorded in [events]. */
    private val holder = DelegatingHolder(5, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsConnector::class.java)) { _, method, args ->
        if (method.name == "logEvent") events.add(args[1] as String)
        null
    })

    /** Puts the text view model the graph would build (fonts and backgrounds from the text repository) into the fragment's store. */
    private fun textViewModel(fragment: Fragment) {
        val backend = Retrofit.Builder().baseUrl(System.getProperty("backend.url", "https://backend.example/api/"))
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
        val texts = TextRepositoryImpl(ElementPackRemoteSource(backend.create(ElementApi::class.java)), TextBackgroundSource(resources, filesDir))
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TextFeatureViewModel(resources, filesDir, TextAnalyticsTracker(texts), SavedStateHandle(), ElementRepositoryAdapter(elements, 0)) as T
        }
        ViewModelProvider(fragment.viewModelStore, factory)[TextFeatureViewModel::class.java]
    }

    /** Puts the background view model the graph would build into the fragment's store. */
    private fun backgroundViewModel(fragment: Fragment) {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                BackgroundViewModel(ElementRepositoryAdapter(elements, 0), ElementRepositoryOwner(elements), ElementRepositoryAdapter(elements, 1)) as T
        }
        ViewModelProvider(fragment.viewModelStore, factory)[BackgroundViewModel::class.java]
    }

    /** Injects the editor's tool sheets as the app's fragment component would. */
    private val fragmentComponent: FragmentComponent = object : FragmentComponent, GeneratedComponent, BlurInjector, FilterInjector,
        HiltInjector, OverlayInjector, StickerInjector, ViewInjector, BackgroundFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentInjectorK, FragmentInjectorQ,
        FragmentInjectorJ, FragmentInjectorH, FragmentInjectorL, FragmentInjectorM, FragmentInjectorC, FragmentInjectorI, FragmentInjectorF, FragmentInjectorD, FragmentInjectorB, app.editor.FeaturesFragmentCallback,
        app.melbera.ui.OnEventListener, app.eraser.EraserDialogFragmentInjector {
        override fun attachFeatures(features: FeaturesFragment) {
            features.analyticUtil = app.viewmodel.DelegatingHolder(0, com.google.firebase.analytics.FirebaseAnalytics.getInstance(this@EditorTestApp))
        }
        override fun onEvent(dialog: app.melbera.ui.CollageDialog) {
            dialog.defaultSharedPref = app.prefs.PrefsStore(this@EditorTestApp)
            dialog.analyticUtil = analytics.AnalyticsUtils(com.google.firebase.analytics.FirebaseAnalytics.getInstance(this@EditorTestApp))
        }
        override fun injectEraserDialogFragment(fragment: app.eraser.EraserDialogFragment) {
            fragment.analyticUtil = analytics.AnalyticsUtils(com.google.firebase.analytics.FirebaseAnalytics.getInstance(this@EditorTestApp))
        }
        override fun inject(textAlignmentFragment: TextAlignmentFragment) { textAlignmentFragment.analyticUtil = log }
        override fun inject(fontSizeFragment: FontSizeFragment) { fontSizeFragment.analyticUtil = log }
        override fun inject(textOpacityFragment: TextOpacityFragment) { textOpacityFragment.analyticUtil = log }
        override fun inject(textSpacingFragment: TextSpacingFragment) { textSpacingFragment.analyticUtil = log }
        override fun inject(textFeatureStyleFragment: TextFeatureStyleFragment) { textFeatureStyleFragment.analyticUtil = log }
        override fun inject(textPickerDialogFragment: TextPickerDialogFragment) { textPickerDialogFragment.analyticUtil = log }
        override fun inject(textShadowFragment: TextShadowFragment) { textShadowFragment.analyticUtil = log }
        override fun inject(textFeatureStrokeFragment: TextFeatureStrokeFragment) {
            textFeatureStrokeFragment.analyticsUtil = holder
            textViewModel(textFeatureStrokeFragment)
        }
        override fun inject(textFeatureBackgroundFragment: TextFeatureBackgroundFragment) {
            textFeatureBackgroundFragment.analyticsUtil = holder
            textViewModel(textFeatureBackgroundFragment)
        }
        override fun inject(textFontFragment: TextFontFragment) {
            textFontFragment.analyticUtil = holder
            textViewModel(textFontFragment)
        }
        override fun inject(textFeatureColorFragment: TextFeatureColorFragment) { textFeatureColorFragment.analyticUtil = holder }
        override fun injectBackgroundFragment(fragment: BackgroundFragment) {
            fragment.analyticUtil = log
            backgroundViewModel(fragment)
        }
        override fun injectBackgroundImagePickerFragment(fragment: BackgroundImagePickerFragment) { fragment.analyticUtil = log }
        override fun injectBackgroundToolFragment(fragment: feature.background.BackgroundFragment) { fragment.analyticUtil = log }
        override fun injectGradientColorFragment(fragment: GradientColorFragment) {
            fragment.analyticUtil = log
            backgroundViewModel(fragment)
        }
        override fun injectFixedColorsFragment(fragment: selrevio.FixedColorsFragment) = backgroundViewModel(fragment)
        override fun injectBackgroundSheetFragment(fragment: app.background2.BackgroundSheetFragment) = Unit
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory = activityComponent.hiltInternalFactoryFactory
        override fun injectHueFragment(fragment: DrawableFeatureHueFragment) { fragment.analyticUtil = log }
        override fun injectDrawableFeatureOpacityFragment(fragment: DrawableFeatureOpacityFragment) { fragment.analyticUtil = log }
        override fun injectDrawableFeatureSelreVio(fragment: DrawableFeatureSelreVio) { fragment.analyticsHelper = log }
        override fun injectDrawableNudgeFragment(fragment: DrawableNudgeFragment) { fragment.analyticUtil = log }
        override fun inject2(fragment: DrawableFeatureShadowFragment) { fragment.analyticUtil = log }
        override fun injectDrawableCropFragment(fragment: DrawableCropFragment) { fragment.analyticsHelper = log }
    }

    /** The template repository as the app's graph builds it, on the backend stand-in's address. */
    val templates by lazy {
        val backend = Retrofit.Builder().baseUrl(System.getProperty("backend.url", "https://backend.example/api/"))
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
        TemplateRepositoryImpl(TemplateLocalSourceImpl(dataStore, Gson()), ElementRemoteSource(backend.create(ElementApi::class.java)))
    }

    private val activityComponent = object : ActivityComponent, GeneratedComponent, EditorActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = fragmentComponent
        }

        override fun injectEditorActivity(activity: EditorActivity) {
            activity.analytics = log
            val factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                    DraftsViewModel::class.java -> DraftsViewModel(filesDir, TemplateQueryUseCase(templates, 0), TemplateQueryUseCase(templates, 2),
                        TemplateFavoriteUseCase(templates, 1), GetDraftUseCase(TemplateCacheUseCase(templates, 0)))
                    else -> EditorViewModel(filesDir, Glide.with(this@EditorTestApp), TemplateCacheUseCase(templates, 1), AppUtils(),
                        TemplateCacheUseCase(templates, 2))
                } as T
            }
            ViewModelProvider(activity.viewModelStore, factory)[EditorViewModel::class.java]
            ViewModelProvider(activity.viewModelStore, factory)[DraftsViewModel::class.java]
        }

        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories.InternalFactoryFactory::class.java
                .getDeclaredConstructor(Set::class.java, ViewModelComponentBuilder::class.java)
                .apply { isAccessible = true }
                .newInstance(emptySet<String>(), null)
    }

    private val retainedComponent = object : ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        private val lifecycle = RetainedLifecycleImpl()
        override fun activityComponentBuilder() = object : ActivityComponentBuilder {
            override fun activity(activity: Activity) = this
            override fun build(): ActivityComponent = activityComponent
        }
        override fun getActivityRetainedLifecycle() = lifecycle
    }

    private val appComponent = object : GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
        override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
            override fun build(): ActivityRetainedComponent = retainedComponent
        }
    }

    override fun generatedComponent(): Any = appComponent
}
