/*
 * Calls processPurchases on the billing service of a freshly started main activity, with Purchase
 * objects built from JSON by the helper above, and watches the effects. The first test watches the
 * VIP flag in the MY_SHARED_PREF preferences; the second watches for a mail chooser started from
 * an open editor. A negative result cannot be polled for, so each test waits 300 ms and idles once
 * before asserting that nothing happened.
 */
package money

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.melbera.presentation.screen.editor.EditorActivity
import launcher.idle
import launcher.idleUntil
import launcher.newDesign
import launcher.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Purchases as Play would report them; only these tests ever make billing report one. */
private fun purchase(product: String, token: String, state: Int = 0, acknowledged: Boolean = false) = Purchase(
    """{"orderId":"o-$token","productId":"$product","purchaseTime":1,"purchaseState":$state,"purchaseToken":"$token","acknowledged":$acknowledged}""",
    "signature"
)

/** Which purchases count, on the app's own billing service from its start. */
@RunWith(RobolectricTestRunner::class)
class BillingRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun onlyAPurchasedSubscriptionMakesTheUserVip() {
        val billing = startMain().billingService
        // Reads the flag afresh on each call so that idleUntil sees it change.
        fun vip() = context.getSharedPreferences("MY_SHARED_PREF", 0).getBoolean("VIP", false)
        // The first batch holds the monthly pack with state 4 and a purchase of another product;
        // neither may set VIP.
        billing.processPurchases(listOf(purchase("app.photo_frame.monthly_pack", "pending", state = 4),
            purchase("com.photo_frame.booster10", "pack")), true, BillingClient.ProductType.SUBS)
        Thread.sleep(300); idle()
        assertFalse(vip())
        billing.processPurchases(listOf(purchase("app.photo_frame.monthly_pack", "paid")), true, BillingClient.ProductType.SUBS)
        // A state-0 monthly pack sets VIP; the test polls until it does, failing after 30 s.
        idleUntil { vip() }
    }

    @Test
    fun onlyAnUnacknowledgedPaidCustomOrderOpensTheEditorsOrderMail() {
        val main = startMain()
        val mail = ComponentName("mail.app", "mail.app.Compose") // the device's mail app
        // Registers an activity that handles ACTION_SENDTO for mailto, so the app finds a mail
        // handler on the device.
        shadowOf(context.packageManager).addActivityIfNotPresent(mail)
        shadowOf(context.packageManager).addIntentFilterForActivity(mail,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        // The editor has to be open before the purchases arrive, because the chooser is started
        // from it.
        val editor: EditorActivity = main.newDesign()
        idle()
        val order = "com.velnonor.video_thumbnail_maker.template05"
        // None of these may open mail: an acknowledged order, a state-4 order, and a subscription
        // product.
        main.billingService.processPurchases(listOf(purchase(order, "done", acknowledged = true), purchase(order, "pending", state = 4),
            purchase("app.photo_frame.monthly_pack", "plan")), false, null)
        // An unacknowledged order in state 0 is the only kind that opens mail.
        main.billingService.processPurchases(listOf(purchase(order, "order")), false, null)
        idleUntil { shadowOf(editor).peekNextStartedActivity() != null }
        val chooser = shadowOf(editor).nextStartedActivity
        // The chooser carries the ACTION_SENDTO intent as EXTRA_INTENT, and its data uses the
        // mailto scheme.
        assertEquals("mailto", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.scheme)
        Thread.sleep(300); idle()
        // No second activity was started, so exactly one order mail came from both batches.
        assertNull(shadowOf(editor).nextStartedActivity)
    }
}
