/*
 * Drives the booster flow under Robolectric, starting from the main screen's booster button.
 * openBooster builds the booster screen from the intent the button started and returns its
 * controller. The helpers then act on that screen: shown reads the screen the nav host currently
 * shows, tab switches the bottom bar and waits for the new screen to resume, and title and press
 * read and tap the latest AlertDialog. The first test switches tabs and checks that each screen
 * instance is kept. The second signs in through a simulated sign-in result and spends boosts down
 * to zero, then checks the two ways the no-boosts dialog ends.
 */
package money

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.billing2.BoostPackage
import app.charu.photo_frame_collage_maker.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment
import com.velnonor.youtube_booster.presentation.home.HomeFragment
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment
import launcher.holders
import launcher.idle
import launcher.idleUntil
import launcher.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The booster (J28 to J32) from the main screen's booster button, on the app's own graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BoosterTest {
    /**
     * The application context holds the sign-in store and supplies the package name checked in the
     * first test.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every test calls this first, so each one starts signed out on the home tab; it returns the
     * controller so that a test can pause and resume the screen around a sign-in.
     */
    private fun openBooster(): ActivityController<LaunchActivity> {
        zbn.zbc(context).zbd() // nobody signed in (the sign-in store outlives a test)
        val main = startMain()
        main.binding.booster.performClick()
        // Robolectric records a started activity instead of launching it, so the intent the button
        // fired is taken from the main screen's shadow and set up as a new activity.
        return Robolectric.buildActivity(LaunchActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /**
     * The nav host's child manager has the current destination as its primary navigation fragment;
     * the !! throws if no destination has been shown yet.
     */
    private val LaunchActivity.shown: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** A tap on the bottom bar's [item]: its screen resumed and the item highlighted. */
    private fun LaunchActivity.tab(item: Int): Fragment {
        binding.bottomNavView.findViewById<View>(item).performClick()
        // Navigation commits its fragment transaction later, so without this wait the caller could
        // still get the previous screen.
        idleUntil { shown.lifecycle.currentState == Lifecycle.State.RESUMED }
        assertEquals(item, binding.bottomNavView.selectedItemId)
        return shown
    }

    /**
     * The button argument is a DialogInterface constant such as BUTTON_POSITIVE.
     */
    private fun press(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle(1000) // a dialog hands its tap on through its handler, the no-boosts one after 500 ms
    }

    /** The title of the dialog showing (once one shows). */
    private fun title(): String {
        // Dialogs can be shown from a posted task, so this waits until one is actually showing
        // before reading it.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The title is looked up by the androidx alertTitle id, so this works only for androidx
        // AlertDialogs.
        return ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString()
    }

    /**
     * Searches the view tree depth-first and is true if any TextView in it shows exactly this
     * text; a substring does not count.
     */
    private fun shows(v: View, text: String): Boolean = (v is TextView && v.text.toString() == text) ||
        (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })

    @Test
    fun bottomBarSwitchesTabsBothWaysKeepingEachScreenAndThePurchaseScreenListsItsFeatures() {
        val booster = openBooster().get()
        val home = booster.shown as HomeFragment
        assertEquals(R.id.home_fragment, booster.binding.bottomNavView.selectedItemId)
        val orders = booster.tab(R.id.boosts_fragment) as BoostsFragment
        // Signed out, the orders tab shows its login view.
        assertEquals(View.VISIBLE, orders.binding.login.visibility)
        val purchase = booster.tab(R.id.purchase_fragment) as PurchaseFragment
        // The features arrive asynchronously, so the test waits for all four of them and for the
        // progress bar to hide.
        idleUntil { purchase.featureAdapter.itemCount == 4 && purchase.binding.progressBar.visibility == View.GONE }
        val feature = purchase.binding.recyclerViewFeatures.holders()[0].itemView.findViewById<TextView>(R.id.text_title)
        assertEquals(View.VISIBLE, purchase.binding.cardFeature.visibility)
        assertEquals("Views (at least)", feature.text.toString())
        assertEquals(0, purchase.packageAdapter.itemCount) // no store: Play prices no pack
        // No pack row exists to tap, so the click handler is called directly; while signed out it
        // asks for a login instead of buying.
        purchase.onBoosterClicked(BoostPackage("10 boosts", "", "", "", "com.photo_frame.booster10"))
        assertEquals("Login Required", title())
        // assertSame shows that going back to a tab reuses the same fragment rather than building
        // a new one.
        assertSame(home, booster.tab(R.id.home_fragment))
        assertSame(orders, booster.tab(R.id.boosts_fragment))

        val toolbar = booster.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // The landing page gets the app's package name as its id query value.
        assertEquals("https://landing.example/?id=" + context.packageName, shadowOf(booster).nextStartedActivity.dataString)
    }

    @Test
    fun signedInABoostCostsOneAndAReboostAnotherUntilNoneLeftLeadsToPurchase() {
        // The controller is kept so the screen can be paused while the sign-in screen is in front.
        val controller = openBooster()
        val booster = controller.get()
        val home = booster.shown as HomeFragment
        // Waiting for the four benefits makes sure the home screen has finished its first load
        // before any boost.
        idleUntil { home.benefitAdapter.itemCount == 4 }
        // binding is nullable on this fragment, so each access asserts it is present.
        fun boost(link: String) {
            home.binding!!.textInputEditText.setText(link)
            home.binding!!.btnBoost.performClick()
        }
        boost("https://www.youtube.com/watch?v=tutorial000") // signed out: "Login Required", whose LOGIN opens Google's sign-in
        assertEquals("Login Required", title())
        press(DialogInterface.BUTTON_POSITIVE)
        // The sign-in intent is read here, while it is still the next recorded activity for
        // result.
        val signIn = shadowOf(booster).nextStartedActivityForResult
        // Pausing before the result and resuming after it mirrors a real return from the sign-in
        // screen.
        controller.pause()
        // The sign-in screen (Google's, not rebuilt): it signs a new account in and answers with it.
        val account = GoogleSignInAccount.zaa("1", "booster-test", "user@example.com", "User", null, null, null,
            Long.MAX_VALUE / 1000, "user", emptySet<com.google.android.gms.common.api.Scope>())
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        // The result is routed back to the request that started the sign-in, carrying the same
        // account that was just stored.
        shadowOf(booster).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        controller.resume()
        idleUntil { home.binding!!.tvBoostCount.text.toString() == "3" } // the stand-in's new account has 3 boosts
        // Once signed in, the home screen swaps its login button for a logout button.
        assertEquals(View.GONE, home.binding!!.btnLogin.visibility)
        assertEquals(View.VISIBLE, home.binding!!.logoutButton.visibility)

        boost("not a video")
        // A link with no recognisable video gets this message in the window.
        idleUntil { shows(booster.window.decorView, "Did not find any matching video with this link.") }
        boost("https://www.youtube.com/watch?v=tutorial000")
        // A valid link gets the success message and costs one boost, taking the count from 3 to 2.
        idleUntil { shows(booster.window.decorView, "Your order received successfully.") && home.binding!!.tvBoostCount.text.toString() == "2" }

        // Orders: the stand-in's order, whose row menu reboosts it.
        val orders = booster.tab(R.id.boosts_fragment) as BoostsFragment
        // Row views are read again on each call, because the recycler rebinds its holders as the
        // list changes.
        fun rows() = orders.binding.recyclerView.holders().map { it.itemView }
        // retryCount tracks the remaining boosts: it is 2 here, after one boost out of 3.
        idleUntil { rows().size == 1 && orders.retryCount == 2 }
        rows()[0].findViewById<View>(R.id.more).performClick()
        // The popup's txt_info item reboosts the row's order.
        shadowOf(context).latestPopupWindow.contentView.findViewById<View>(R.id.txt_info).performClick()
        idleUntil { shows(booster.window.decorView, "Your order received successfully.") }
        idleUntil { rows().size == 2 }
        // The reboost adds a second order for the same video rather than changing the first one.
        assertEquals(listOf("tutorial000", "tutorial000"), orders.orderAdapter.items.map { it.videoId })

        booster.tab(R.id.home_fragment)
        // The reboost cost one, so home shows 2 - 1 = 1 once it is resumed.
        idleUntil { home.binding!!.tvBoostCount.text.toString() == "1" }
        boost("https://www.youtube.com/watch?v=tutorial001")
        // The last boost takes the count from 1 to 0.
        idleUntil { home.binding!!.tvBoostCount.text.toString() == "0" }
        // None left: a reboost's "No boosts left!" only closes on CANCEL; a boost's leads on PURCHASE to the purchase screen.
        booster.tab(R.id.boosts_fragment)
        // The orders tab must see the zero count before its reboost is tried.
        idleUntil { orders.retryCount == 0 }
        rows()[0].findViewById<View>(R.id.more).performClick()
        shadowOf(context).latestPopupWindow.contentView.findViewById<View>(R.id.txt_info).performClick()
        assertEquals("No boosts left!", title())
        press(DialogInterface.BUTTON_NEGATIVE)
        // CANCEL only closes the dialog, so the orders screen stays in front.
        assertSame(orders, booster.shown)
        booster.tab(R.id.home_fragment)
        boost("https://www.youtube.com/watch?v=tutorial002")
        assertEquals("No boosts left!", title())
        // From the home boost, PURCHASE moves to the purchase tab; the next lines check both the
        // screen shown and the highlighted tab.
        press(DialogInterface.BUTTON_POSITIVE)
        idleUntil { (booster.shown as? PurchaseFragment)?.lifecycle?.currentState == Lifecycle.State.RESUMED }
        assertEquals(R.id.purchase_fragment, booster.binding.bottomNavView.selectedItemId)

        assertSame(home, booster.tab(R.id.home_fragment))
        home.binding!!.logoutButton.performClick() // signing out forgets the account
        idleUntil { GoogleSignIn.getLastSignedInAccount(context) == null }
        // After sign-out the login button shows again.
        assertEquals(View.VISIBLE, home.binding!!.btnLogin.visibility)
    }
}
