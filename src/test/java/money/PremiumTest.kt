package money

import app.viewmodel.DelegatingHolder
import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.data.repository.BillingRepositoryImpl
import app.element.api.BillingRemoteSourceImpl
import app.store.SubscriptionPackage
import app.template.local.VipLocalSource
import billing2.BillingAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.melbera.presentation.screen.premium.PremiumFragment
import com.melbera.presentation.screen.premium.PremiumViewModel
import com.velnonor.billingclient.BillingService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.SharedPrefsHolder
import premium.PremiumFragmentInjector

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class PremiumTest {
    private val context = RuntimeEnvironment.getApplication()
    private val billing = BillingService(context)
    private val repository = BillingRepositoryImpl(VipLocalSource(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings") }), BillingRemoteSourceImpl(billing))

    private fun openPremium(): PremiumFragment {
        TestComponent.current = object : TestComponent(
            mapOf(PremiumViewModel::class.java to {
                PremiumViewModel(repository, BillingAction(repository, 1), repository, BillingAction(repository, 0))
            })
        ), PremiumFragmentInjector {
            override fun injectPremiumFragment(fragment: PremiumFragment) {
                fragment.billingService = billing
                fragment.analyticUtil = DelegatingHolder(10, FirebaseAnalytics.getInstance(context))
                fragment.sharedPref = SharedPrefsHolder(context.getSharedPreferences("prefs", 0))
            }
        }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        return PremiumFragment().also {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
    }

    @Test
    fun premiumScreenShowsTheFeaturesNoPlansWithoutAStoreAndABuyStaysUnpaid() {
        val fragment = openPremium()
        val binding = fragment.binding!!
        waitFor { binding.featuresView.adapter!!.itemCount == 6 && binding.progressBar.visibility == View.GONE }
        val features = binding.featuresView
        features.measure(0, 0); features.layout(0, 0, 320, 2000)
        assertEquals("Ad Free", (features.findViewHolderForAdapterPosition(0) as RecyclerView.ViewHolder)
            .itemView.findViewById<android.widget.TextView>(app.charu.photo_frame_collage_maker.R.id.label).text)
        assertEquals(0, binding.packagesView.adapter!!.itemCount)

        fragment.PlanPurchaseListener().onPackageClick(
            SubscriptionPackage("Weekly", "", "app.photo_frame.weekly_pack", "", 0, "", "", "", "", 0, "", 0, "", true, false)
        )
        assertFalse(runBlocking { repository.checkPremium() }.value)
    }
}
