package com.velnonor.thumbnailmaker

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.charu.photo_frame_collage_maker.R
import app.store.SubscriptionPackage
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.melbera.presentation.screen.main.MainActivity
import com.melbera.presentation.screen.premium.PremiumFragment
import com.velnonor.youtube_booster.presentation.home.HomeFragment
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity
import launcher.AppStart
import money.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The premium screen (J9) and the booster (J28 to J30), reached from the main screen through the app's own graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoneyFromStartTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bottomBarsPremiumShowsTheFeaturesNoPlansWithoutAStoreAndABuyStaysUnpaid() {
        val main = AppStart.start(null) as MainActivity
        main.binding.bottomNavView.selectedItemId = R.id.premium_fragment
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is PremiumFragment }
        val premium = host.childFragmentManager.primaryNavigationFragment as PremiumFragment
        val binding = premium.binding!!
        waitFor { binding.featuresView.adapter!!.itemCount == 6 && binding.progressBar.visibility == View.GONE }
        binding.featuresView.measure(0, 0); binding.featuresView.layout(0, 0, 320, 2000)
        assertEquals("Ad Free", binding.featuresView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.label).text.toString())
        assertEquals(0, binding.packagesView.adapter!!.itemCount)

        premium.PlanPurchaseListener().onPackageClick(
            SubscriptionPackage("Weekly", "", "app.photo_frame.weekly_pack", "", 0, "", "", "", "", 0, "", 0, "", true, false))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(context.getSharedPreferences("MY_SHARED_PREF", 0).getBoolean("VIP", false))
    }

    @Test
    fun boosterButtonOpensTheBoosterWhereSigningInShowsTheStandInsBalanceAndALinkPlacesAnOrder() {
        zbn.zbc(context).zbd() // nobody signed in (the sign-in store outlives a test)
        val main = AppStart.start(null) as MainActivity
        main.binding.booster.performClick()
        val booster = Robolectric.buildActivity(LaunchActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val activity = booster.get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        waitFor { home.benefitAdapter.itemCount == 4 }
        assertEquals(View.VISIBLE, home.binding!!.btnLogin.visibility)

        // Boost while signed out: "Login Required", whose LOGIN opens Google's sign-in screen.
        home.binding!!.btnBoost.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        booster.pause()
        // The sign-in screen (Google's, not rebuilt): it signs a new account in and answers with it.
        val account = GoogleSignInAccount.zaa("1", "money-from-start", "user@example.com", "User", null, null, null,
            Long.MAX_VALUE / 1000, "user", emptySet<com.google.android.gms.common.api.Scope>())
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        booster.resume()
        waitFor { home.binding!!.tvBoostCount.text.toString() == "3" } // the stand-in's new account has 3 boosts

        fun shows(v: View, text: String): Boolean = (v is TextView && v.text.toString() == text) ||
            (v is android.view.ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })
        home.binding!!.textInputEditText.setText("https://www.youtube.com/watch?v=tutorial000")
        home.binding!!.btnBoost.performClick()
        waitFor { shows(activity.window.decorView, "Your order received successfully.") && home.binding!!.tvBoostCount.text.toString() == "2" }
    }
}
