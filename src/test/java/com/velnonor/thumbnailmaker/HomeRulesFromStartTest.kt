/*
 * Checks home rules over several launches and with BackendStub failing. Every fifth start shows a
 * PurchaseDialog under the tag DownloadDialog, and the categories' footer sends a custom-order
 * mail. Home and tutorials each show an error with a retry while BackendStub.down is set, then
 * clear both once retried after the flag is reset. BackendStub.down is shared static state, so the
 * @After method resets it even when a test stops midway.
 */
package com.velnonor.thumbnailmaker

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.dialog.PurchaseDialog
import backendstub.BackendStub
import com.melbera.presentation.screen.main.MainActivity
import com.melbera.presentation.screen.tutorial.TutorialsFragment
import launcher.holders
import launcher.homeRows
import launcher.idle
import launcher.idleUntil
import launcher.screen
import launcher.startMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import templates.FooterAdapter

/** Home's footer and upsell (J3), and home and tutorials (J8) while the backend is down, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesFromStartTest {
    @After
    fun serverUp() { BackendStub.down = false }

    @Test
    fun theFooterMailsACustomOrderAndEveryFifthStartOffersPremium() {
        // Starts one to four must show no dialog and the fifth must show it. This relies on the
        // session count carrying over between startMain calls within one test.
        repeat(4) { assertNull(startMain().supportFragmentManager.findFragmentByTag("DownloadDialog")) }
        val main = startMain()
        assertTrue(main.supportFragmentManager.findFragmentByTag("DownloadDialog") is PurchaseDialog)

        val mail = ComponentName("mail.app", "mail.app.Compose")
        // A mail activity that accepts SENDTO with the mailto scheme is registered first so the
        // footer's intent can resolve. The started intent carries the mail intent in EXTRA_INTENT,
        // as a chooser does.
        shadowOf(main.packageManager).addActivityIfNotPresent(mail)
        shadowOf(main.packageManager).addIntentFilterForActivity(mail,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        main.homeRows()
        val list = main.screen.requireView().findViewById<RecyclerView>(R.id.categories_view)
        fun footer() = list.holders().firstOrNull { it is FooterAdapter.FooterViewHolder }
        // The list is scrolled to its last position on every pass because RecyclerView binds only
        // the holders it lays out. The item count grows as categories load, so the target moves
        // too.
        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); footer() != null }
        footer()!!.itemView.performClick()
        val order = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:orders@photostudio.example?cc=&subject=Custom%20Order", order.dataString)
    }

    /** The [tab] shows its error and retry while the backend is down; a retry once it is back clears them. */
    private fun MainActivity.failsThenRetries(tab: Int) {
        // The flag is set before the tab is selected so that tab's first load fails. It is cleared
        // before the retry click, which must then hide the retry button.
        BackendStub.down = true
        binding.bottomNavView.selectedItemId = tab; idle()
        val view = screen.requireView()
        val retry = view.findViewById<View>(R.id.retry_button)
        idleUntil { retry.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.error_message).visibility)
        BackendStub.down = false
        retry.performClick()
        idleUntil { retry.visibility == View.GONE }
    }

    @Test
    fun withTheServerDownHomeAndTutorialsOfferRetryWhichLoadsThemOnceItIsBack() {
        BackendStub.down = true
        val main = startMain()
        main.failsThenRetries(R.id.navigation_home)
        assertEquals("Birthday", main.homeRows()[0].binding.categoryTitle.text.toString())
        main.failsThenRetries(R.id.navigation_tutorials)
        idleUntil { (main.screen as TutorialsFragment).adapter.itemCount >= 3 }
    }
}
