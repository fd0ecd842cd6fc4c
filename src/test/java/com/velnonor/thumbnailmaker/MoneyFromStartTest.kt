package com.velnonor.thumbnailmaker

import android.view.View
import android.widget.TextView
import app.charu.photo_frame_collage_maker.R
import app.store.SubscriptionPackage
import com.melbera.presentation.screen.premium.PremiumFragment
import launcher.holders
import launcher.idle
import launcher.idleUntil
import launcher.screen
import launcher.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The premium screen (J9) from the main screen's bottom bar, on the app's own graph; the booster is money.BoosterTest. */
@RunWith(RobolectricTestRunner::class)
class MoneyFromStartTest {
    @Test
    fun bottomBarsPremiumShowsTheFeaturesNoPlansWithoutAStoreAndABuyStaysUnpaid() {
        val main = startMain()
        main.binding.bottomNavView.findViewById<View>(R.id.premium_fragment).performClick()
        idleUntil { main.screen is PremiumFragment }
        val premium = main.screen as PremiumFragment
        val binding = premium.binding!!
        // Without a store, Play's product details fail at once and the plans list stays empty.
        idleUntil { binding.featuresView.adapter!!.itemCount == 6 && binding.progressBar.visibility == View.GONE }
        assertEquals("Ad Free", binding.featuresView.holders()[0].itemView.findViewById<TextView>(R.id.label).text.toString())
        assertEquals(0, binding.packagesView.adapter!!.itemCount)

        premium.PlanPurchaseListener().onPackageClick(
            SubscriptionPackage("Weekly", "", "app.photo_frame.weekly_pack", "", 0, "", "", "", "", 0, "", 0, "", true, false))
        idle(1000)
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("MY_SHARED_PREF", 0).getBoolean("VIP", false))
    }
}
