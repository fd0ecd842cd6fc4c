// Fragment and activity tests of the screens, through the real Hilt runtime over a test graph
// (money's TestComponent plus the screens' injector interfaces).
package screens.ui

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.ViewModel
import app.data.repository.BillingRepositoryImpl
import app.element.api.BillingRemoteSourceImpl
import app.template.local.VipLocalSource
import app.viewmodel.DelegatingHolder
import billing2.BillingAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.melbera.presentation.screen.main.MainViewModel
import com.velnonor.billingclient.BillingService
import dagger.hilt.internal.GeneratedComponentManager
import money.TestComponent
import org.robolectric.RuntimeEnvironment
import usecase.RepositoryUseCase

/** What the screens' test graph injects into each fragment, and the view models it hands out. */
object TestGraph {
    var inject: (Any) -> Unit = {}
    var viewModels: Map<Class<out ViewModel>, () -> ViewModel> = emptyMap()
    var injectActivity: (android.app.Activity) -> Unit = {}
}

internal class ScreensComponent : TestComponent(TestGraph.viewModels), app.template.fetch.TemplatesActivityInjector,
    tutorial.TutorialFragmentInjector, drafts.DraftsFragmentInjector, favorites.FavoritesFragmentInjector,
    search.SearchFragmentInjector, home.HomeFragmentInjector {
    override fun injectTemplatesActivity(activity: com.melbera.presentation.screen.template.TemplatesActivity) = TestGraph.injectActivity(activity)
    override fun injectTutorialsFragment(fragment: com.melbera.presentation.screen.tutorial.TutorialsFragment) = TestGraph.inject(fragment)
    override fun injectDraftsFragment(fragment: com.melbera.presentation.screen.draft.DraftsFragment) = TestGraph.inject(fragment)
    override fun injectFavoritesFragment(fragment: com.melbera.presentation.screen.favorite.FavoritesFragment) = TestGraph.inject(fragment)
    override fun injectSearchDialog(fragment: app.ui.search.SearchDialog) = TestGraph.inject(fragment)
    override fun injectHomeFragment(fragment: com.melbera.presentation.screen.home.HomeFragment) = TestGraph.inject(fragment)
}

/** The analytics wrapper the screens log through, over Firebase Analytics. */
fun analytics() = DelegatingHolder(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()))

/** The main screen's view model over the app's billing repository (no store here: not VIP). */
fun mainViewModel(): MainViewModel {
    val context = RuntimeEnvironment.getApplication()
    val repository = BillingRepositoryImpl(
        VipLocalSource(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings") }),
        BillingRemoteSourceImpl(BillingService(context)))
    return MainViewModel(RepositoryUseCase(repository), BillingAction(repository, 0), analytics())
}

class TestApp : Application(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = ScreensComponent()
}

/** An @AndroidEntryPoint activity, as far as the fragments can tell, hosting the fragment under test. */
class HostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        setTheme(app.charu.photo_frame_collage_maker.R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
    override fun generatedComponent(): Any = ScreensComponent()
}
