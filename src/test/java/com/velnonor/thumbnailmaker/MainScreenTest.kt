package com.velnonor.thumbnailmaker

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.ui.search.SearchDialog
import com.melbera.presentation.screen.home.HomeFragment
import com.melbera.presentation.screen.main.MainActivity
import launcher.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import screens.awaitUntil
import templates.TemplateAdapter

/** The main screen (J2) and its home (J3), reached from the launcher through the app's own graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    private fun startMain(): Pair<MainActivity, NavController> {
        val main = AppStart.start(null) as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return main to host.navController
    }

    @Test
    fun drawerHeaderMenuSearchAndBoosterDoWhatTheySay() {
        val (main, nav) = startMain()
        val drawer = main.binding.drawerLayout
        fun destination() = nav.currentDestination!!.id
        // Robolectric draws no frames, so the drawer's slide is stepped here as drawing would.
        fun slide() = repeat(10) { drawer.computeScroll(); idle() }

        main.binding.menu.performClick(); slide()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val header = main.binding.navigationView.getHeaderView(0)
        assertEquals("1.2.3", header.findViewById<TextView>(R.id.version).text.toString())
        header.findViewById<View>(R.id.ProButton).performClick(); slide()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(R.id.premium_fragment, destination())

        for ((item, target) in listOf(R.id.draft to R.id.drafts_fragment, R.id.favourites to R.id.favorites_fragment,
                R.id.vip_account to R.id.premium_fragment)) {
            drawer.openDrawer(GravityCompat.START); slide()
            main.binding.navigationView.menu.performIdentifierAction(item, 0); slide()
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            assertEquals(target, destination())
        }
        for (item in listOf(R.id.privacy, R.id.rate_us)) {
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
        val (main, nav) = startMain()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun rows(): List<TemplateAdapter.TemplateViewHolder> {
            val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
            val list = home.requireView().findViewById<RecyclerView>(R.id.categories_view)
            list.measure(0, 0); list.layout(0, 0, 320, 4000)
            return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<TemplateAdapter.TemplateViewHolder>()
        }
        awaitUntil { rows().isNotEmpty() }
        assertEquals("Birthday", rows()[0].binding.categoryTitle.text.toString())

        main.binding.bottomNavView.selectedItemId = R.id.navigation_tutorials; idle()
        assertEquals(R.id.navigation_tutorials, nav.currentDestination!!.id)
        main.binding.bottomNavView.selectedItemId = R.id.navigation_home; idle()
        assertEquals(R.id.navigation_home, nav.currentDestination!!.id)
        awaitUntil { rows().isNotEmpty() }

        val cells = rows()[0].binding.templatesView as RecyclerView
        cells.measure(0, 0); cells.layout(0, 0, 2000, 400)
        assertTrue(cells.adapter!!.itemCount > 1)
        cells.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val editor = shadowOf(main).nextStartedActivity
        assertEquals("com.melbera.presentation.screen.editor.EditorActivity", editor.component!!.className)
        assertEquals(101L, editor.getLongExtra("TEMPLATE_ID", -1))
    }
}
