/*
 * Drives the editor from the launcher through the custom-order banner, its hire button and the
 * premium crown, then checks what each tap leaves behind: an open dialog, a started activity or a
 * saved flag. The first test relies on billing returning no product details, so the price and
 * discount labels keep only their prefixes and hiring changes nothing. The second hands a purchase
 * straight to the editor's billing object and follows the mail chooser that it starts.
 */
package com.velnonor.thumbnailmaker

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.charu.photo_frame_collage_maker.R
import app.dialog.PurchaseDialog
import com.android.billingclient.api.Purchase
import launcher.idle
import launcher.idleUntil
import launcher.newDesign
import launcher.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The editor's paid prompts (J26) from the launcher, on the app's own graph: billing has no store here and answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class PromptsFromStartTest {
    @Test
    fun theBannerShowsTheHireDialogWithThePriceWhoseHireGrantsNothingAndTheCrownOpensThePremiumPrompt() {
        val editor = startMain().newDesign()
        // The product query is given up to three seconds to answer before the banner is tapped, so
        // the labels below are read after that answer.
        idle(3000) // the in-app products are asked for: none without a store
        editor.binding.customOrderBanner.performClick(); idle()
        val hire = editor.supportFragmentManager.findFragmentByTag("DownloadDialog") as DialogFragment
        val dialog = hire.requireDialog()
        // With no product details, only the label text is left: "Price: " with nothing after it.
        assertEquals("Price: ", dialog.findViewById<TextView>(R.id.txt_price).text.toString())
        assertEquals("Discount: ", dialog.findViewById<TextView>(R.id.txt_discount).text.toString())
        dialog.findViewById<View>(R.id.btn_hire_us).performClick(); idle(1000)
        assertFalse(hire.isAdded)
        // nextStartedActivity is null, so the hire tap started no purchase screen and no mail
        // screen.
        assertNull(shadowOf(editor).nextStartedActivity)
        assertFalse(editor.getSharedPreferences("MY_SHARED_PREF", 0).getBoolean("VIP", false))

        editor.binding.premiumButton.performClick(); idle()
        // The premium dialog uses the same "DownloadDialog" tag, so the same lookup now finds a
        // PurchaseDialog instead of the hire dialog.
        assertTrue(editor.supportFragmentManager.findFragmentByTag("DownloadDialog") is PurchaseDialog)
    }

    @Test
    fun aPaidCustomOrderOpensTheOrderMail() {
        val editor = startMain().newDesign()
        val mailApp = ComponentName("mail.app", "mail.app.Compose")
        // An activity with a SENDTO filter for the mailto scheme gives the mail intent something
        // to resolve to in the test's package manager.
        shadowOf(editor.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(editor.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        // paid by this test alone, as Play would report it
        val paid = Purchase("""{"orderId":"o1","productId":"com.velnonor.video_thumbnail_maker.template05","purchaseState":0,"purchaseToken":"t1","acknowledged":false}""", "s")
        // The purchase goes straight into processPurchases, so no store is involved. The mail is
        // started after this call returns, which is why the next line polls until an activity is
        // queued.
        editor.billing.processPurchases(listOf(paid), false, null)
        idleUntil { shadowOf(editor).peekNextStartedActivity() != null }
        val chooser = shadowOf(editor).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the mail intent in EXTRA_INTENT. Only the start of its mailto data is
        // checked: the address and the question mark that opens the query part.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:support@contact.example?"))
    }
}
