/*
 * Exercises the main screen through its NavController. The drawer's header button and items
 * navigate and close the drawer, privacy and rate_us only toast, search opens SearchDialog, and
 * the booster starts LaunchActivity. Home survives a trip to tutorials and back and opens the
 * editor for template 101. An update prompt raised by a stored version code is restored after
 * recreation with its title. startMainAndNav pairs the activity with its nav host's controller so
 * each test can read the current destination.
 */
package com.velnonor.thumbnailmaker

import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.ui.search.SearchDialog
import com.melbera.presentation.screen.main.MainActivity
import launcher.holders
import launcher.homeRows
import launcher.idle
import launcher.navHost
import launcher.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main screen (J2) and its home (J3), reached from the launcher through the app's own graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun startMainAndNav(): Pair<MainActivity, NavController> = startMain().let { it to it.navHost.navController }

    @Test
    fun drawerHeaderMenuSearchAndBoosterDoWhatTheySay() {
        val (main, nav) = startMainAndNav()
        val drawer = main.binding.drawerLayout
        fun destination() = nav.currentDestination!!.id
        // Robolectric draws no frames, so the drawer's slide is stepped here as drawing would.
        fun slide() = repeat(10) { drawer.computeScroll(); idle() }

        // The drawer is opened with the menu button rather than openDrawer, so the button's
        // handler is what is tested. slide lets the drawer settle before isDrawerOpen is read.
        main.binding.menu.performClick(); slide()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val header = main.binding.navigationView.getHeaderView(0)
        assertEquals("1.2.3", header.findViewById<TextView>(R.id.version).text.toString())
        header.findViewById<View>(R.id.ProButton).performClick(); slide()
        // One tap on the Pro button must both close the drawer and navigate to premium_fragment.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(R.id.premium_fragment, destination())

        // Each pair is a drawer item and its expected destination. The drawer is reopened before
        // every item because each item is expected to close it.
        for ((item, target) in listOf(R.id.draft to R.id.drafts_fragment, R.id.favourites to R.id.favorites_fragment,
                R.id.vip_account to R.id.premium_fragment)) {
            drawer.openDrawer(GravityCompat.START); slide()
            main.binding.navigationView.menu.performIdentifierAction(item, 0); slide()
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            assertEquals(target, destination())
        }
        for (item in listOf(R.id.privacy, R.id.rate_us)) {
            // The toast record is reset before each item, so a toast left by the previous item
            // cannot pass the check for the next one.
            ShadowToast.reset()
            main.binding.navigationView.menu.performIdentifierAction(item, 0); idle()
            assertEquals("coming soon..", ShadowToast.getTextOfLatestToast())
        }

        (main.binding.searchView as android.view.ViewGroup).getChildAt(0).performClick(); idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("SearchDialog") is SearchDialog)

        main.binding.booster.performClick()
        assertEquals("com.velnonor.youtube_booster.presentation.launch.LaunchActivity",
            shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeListsTheStandInsCategoriesAgainAfterTheBottomBarAndATemplateTapOpensTheEditor() {
        val (main, nav) = startMainAndNav()
        fun rows() = main.homeRows()
        assertEquals("Birthday", rows()[0].binding.categoryTitle.text.toString())

        main.binding.bottomNavView.selectedItemId = R.id.navigation_tutorials; idle()
        assertEquals(R.id.navigation_tutorials, nav.currentDestination!!.id)
        main.binding.bottomNavView.selectedItemId = R.id.navigation_home; idle()
        assertEquals(R.id.navigation_home, nav.currentDestination!!.id)

        val cells = rows()[0].binding.templatesView as RecyclerView
        // holders is called before the first holder is read because
        // findViewHolderForAdapterPosition returns null for an item that has not been laid out.
        cells.holders(2000, 400)
        assertTrue(cells.adapter!!.itemCount > 1)
        cells.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val editor = shadowOf(main).nextStartedActivity
        assertEquals("com.melbera.presentation.screen.editor.EditorActivity", editor.component!!.className)
        assertEquals(101L, editor.getLongExtra("TEMPLATE_ID", -1))
    }

    @Test
    fun theUpdatePromptOfANewerVersionOutlivesARotationWithItsText() {
        val start = startMain()
        // The version code is committed synchronously before a second MainActivity is built, so
        // that activity sees it at creation and must show exactly one ConfirmationDialog.
        start.getSharedPreferences("MY_SHARED_PREF", 0).edit().putString("VERSION_CODE_PHOTO_FRAME", "7").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertEquals(1, main.get().supportFragmentManager.fragments.count { it.tag == "ConfirmationDialog" })
        // recreate destroys and rebuilds the activity as a rotation would. The dialog must come
        // back from the fragment manager's saved state with its title, read from AppCompat's
        // alertTitle view.
        main.recreate(); idle()
        val restored = main.get().supportFragmentManager.fragments.first { it.tag == "ConfirmationDialog" } as DialogFragment
        assertEquals("Try New version!", restored.requireDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }
}
