package com.melbera.presentation.screen.editor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ElementApi
import app.core.dataStore
import app.data.repository.TemplateRepositoryImpl
import app.element.api.ElementRemoteSource
import app.logging.EventLogger
import app.template.local.TemplateLocalSourceImpl
import app.usecase.TemplateCacheUseCase
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateQueryUseCase
import app.draft.GetDraftUseCase
import com.melbera.presentation.screen.draft.DraftsViewModel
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
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import editor.EditorActivityInjector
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

/**
 * Stands for the app's Hilt graph in the editor tests: injection sets the analytics logger and
 * puts the EditorViewModel and DraftsViewModel the graph would build into the activity's store; the text
 * tools' fragments get the same logger.
 */
class EditorTestApp : Application(), GeneratedComponentManager<Any> {
    val events = ArrayList<String>()

    private val logger = EventLogger { _, name -> events.add(name) }

    private val fragmentComponent = object : FragmentComponent, GeneratedComponent, FragmentInjectorK, FragmentInjectorQ,
        FragmentInjectorJ, FragmentInjectorH, FragmentInjectorL, FragmentInjectorM, FragmentInjectorC {
        override fun inject(textAlignmentFragment: TextAlignmentFragment) { textAlignmentFragment.analyticUtil = logger }
        override fun inject(fontSizeFragment: FontSizeFragment) { fontSizeFragment.analyticUtil = logger }
        override fun inject(textOpacityFragment: TextOpacityFragment) { textOpacityFragment.analyticUtil = logger }
        override fun inject(textSpacingFragment: TextSpacingFragment) { textSpacingFragment.analyticUtil = logger }
        override fun inject(textFeatureStyleFragment: TextFeatureStyleFragment) { textFeatureStyleFragment.analyticUtil = logger }
        override fun inject(textPickerDialogFragment: TextPickerDialogFragment) { textPickerDialogFragment.analyticUtil = logger }
        override fun inject(textShadowFragment: TextShadowFragment) { textShadowFragment.analyticUtil = logger }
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
            override fun fragment(fragment: androidx.fragment.app.Fragment) = this
            override fun build(): FragmentComponent = fragmentComponent
        }

        override fun injectEditorActivity(activity: EditorActivity) {
            activity.analytics = logger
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
