package collage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import analytics.AnalyticsUtils
import app.charu.photo_frame_collage_maker.R
import app.collage.thickness.ThicknessFragment
import app.collage.thickness.ThicknessFragmentInjector
import app.eraser.EraserDialogFragment
import app.eraser.EraserDialogFragmentInjector
import app.melbera.ui.CollageDialog
import app.melbera.ui.OnEventListener
import app.opacity.OpacityFragment
import app.opacity.OpacityFragmentInjector
import app.prefs.PrefsStore
import collage.corner.CornerThicknessFragment
import collage.corner.CornerThicknessFragmentInjector
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import collagedata.PageSourceAdapter
import com.example.collage.collage_background_color.CollageBackgroundColorViewModel
import com.example.collage.collage_list.CollageViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import javax.inject.Provider
import paging.PageSourceImpl
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/** Stands for an @AndroidEntryPoint activity and the app's Hilt graph: its fragment component injects what the graph would. */
class HiltHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val analytics by lazy { AnalyticsUtils(FirebaseAnalytics.getInstance(this)) }
    private val prefs by lazy { PrefsStore(this) }

    // The view models the graph's registry builds for the collage panels (cases 2 and 3)
    private val viewModelComponent = object : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = mapOf(
            CollageViewModel::class.java.name to Provider { CollageViewModel(PageSourceAdapter(PageSourceImpl())) },
            CollageBackgroundColorViewModel::class.java.name to Provider { CollageBackgroundColorViewModel(applicationContext) },
        )
    }

    private val viewModelBuilder = object : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = viewModelComponent
    }

    private val fragmentComponent = object : FragmentComponent, GeneratedComponent, OnEventListener, EraserDialogFragmentInjector,
        ThicknessFragmentInjector, CornerThicknessFragmentInjector, OpacityFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint {
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories.InternalFactoryFactory::class.java
                .getDeclaredConstructor(Set::class.java, ViewModelComponentBuilder::class.java)
                .apply { isAccessible = true }
                .newInstance(getHiltViewModelKeys(), viewModelBuilder)
        private fun getHiltViewModelKeys() = viewModelComponent.getHiltViewModelMap().keys

        override fun onEvent(dialog: CollageDialog) {
            dialog.defaultSharedPref = prefs
            dialog.analyticUtil = analytics
        }
        override fun injectEraserDialogFragment(fragment: EraserDialogFragment) { fragment.analyticUtil = analytics }
        override fun injectThicknessFragment(fragment: ThicknessFragment) { fragment.defaultSharedPref = prefs }
        override fun injectCornerThicknessFragment(fragment: CornerThicknessFragment) { fragment.defaultSharedPref = prefs }
        override fun injectOpacityFragment(fragment: OpacityFragment) { fragment.defaultSharedPref = prefs }
    }

    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = fragmentComponent
        }
    }

    override fun generatedComponent(): Any = component

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}
