// Fragment and activity tests of the screens, through the real Hilt runtime over a test graph.
// They sit in src/test/pending until the glue their screens need is in the build (DelegatingHolder,
// AppUtils, CommonUtils, MainViewModel, EditorActivity, PurchaseDialog, GetDraftUseCase); then move them
// to src/test/java and give them a DelegatingHolder over a real FirebaseAnalytics (or whatever the lead's
// analytics wrapper takes) instead of DelegatingHolder(10, null), and MainViewModel's real constructor.
package screens.ui

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider

/**
 * The test's stand-in for the app's Hilt graph (app/di): the application and activity components
 * the real Hilt runtime asks for, a fragment component that runs [inject] on each fragment and
 * hands out the view models of [viewModels].
 */
object TestGraph {
    var inject: (Fragment) -> Unit = {}
    var viewModels: Map<Class<*>, () -> ViewModel> = emptyMap()

    var injectActivity: (android.app.Activity) -> Unit = {}

    class AppComponent : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build(): ActivityRetainedComponent = RetainedComponent()
        }
    }

    class RetainedComponent : ActivityRetainedComponent, GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            override fun activity(activity: android.app.Activity) = this
            override fun build(): dagger.hilt.android.components.ActivityComponent = ActivityComponentImpl()
        }
    }

    private fun factories() = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        viewModels.keys.associateWith { true },
        object : ViewModelComponentBuilder {
            override fun savedStateHandle(handle: SavedStateHandle) = this
            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
            override fun build(): ViewModelComponent = ViewModels()
        })

    internal class ActivityComponentImpl : dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, app.template.fetch.TemplatesActivityInjector {
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory = factories()
        override fun injectTemplatesActivity(activity: com.melbera.presentation.screen.template.TemplatesActivity) = injectActivity(activity)
    }

    class ViewModels : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
            viewModels.mapValues { (_, make) -> Provider { make() } }
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    class FragmentComponentImpl(private val fragment: Fragment) : FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        tutorial.TutorialFragmentInjector, drafts.DraftsFragmentInjector, favorites.FavoritesFragmentInjector,
        search.SearchFragmentInjector, home.HomeFragmentInjector {
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory = factories()
        override fun injectTutorialsFragment(fragment: com.melbera.presentation.screen.tutorial.TutorialsFragment) = inject(fragment)
        override fun injectDraftsFragment(fragment: com.melbera.presentation.screen.draft.DraftsFragment) = inject(fragment)
        override fun injectFavoritesFragment(fragment: com.melbera.presentation.screen.favorite.FavoritesFragment) = inject(fragment)
        override fun injectSearchDialog(fragment: app.ui.search.SearchDialog) = inject(fragment)
        override fun injectHomeFragment(fragment: com.melbera.presentation.screen.home.HomeFragment) = inject(fragment)
    }

    class ActivityComponent : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            private lateinit var fragment: Fragment
            override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
            override fun build(): FragmentComponent = FragmentComponentImpl(fragment)
        }
    }
}

class TestApp : Application(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = TestGraph.AppComponent()
}

/** An @AndroidEntryPoint activity, as far as the fragments can tell, hosting the fragment under test. */
class HostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        setTheme(app.charu.photo_frame_collage_maker.R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
    override fun generatedComponent(): Any = TestGraph.ActivityComponent()
}
