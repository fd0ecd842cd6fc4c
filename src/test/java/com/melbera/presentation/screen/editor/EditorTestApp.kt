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
import editor.EditorActivityInjector

/**
 * Stands for the app's Hilt graph in the editor tests: injection sets the analytics logger and
 * puts the EditorViewModel and DraftsViewModel the graph would build into the activity's store.
 */
class EditorTestApp : Application(), GeneratedComponentManager<Any> {
    val events = ArrayList<String>()

    /** The template repository as the app's graph builds it, on the backend stand-in's address. */
    val templates by lazy {
        val backend = Retrofit.Builder().baseUrl(System.getProperty("backend.url", "https://backend.example/api/"))
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
        TemplateRepositoryImpl(TemplateLocalSourceImpl(dataStore, Gson()), ElementRemoteSource(backend.create(ElementApi::class.java)))
    }

    private val activityComponent = object : ActivityComponent, GeneratedComponent, EditorActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint {
        override fun injectEditorActivity(activity: EditorActivity) {
            activity.analytics = EventLogger { _, name -> events.add(name) }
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

    private val appComponent = object : GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
            override fun build(): ActivityRetainedComponent = retainedComponent
        }
    }

    override fun generatedComponent(): Any = appComponent
}
