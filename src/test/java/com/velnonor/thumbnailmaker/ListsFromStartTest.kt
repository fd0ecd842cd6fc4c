package com.velnonor.thumbnailmaker

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.datastore.preferences.core.edit
import app.charu.photo_frame_collage_maker.R
import app.core.dataStore
import app.ui.search.SearchDialog
import com.melbera.presentation.screen.draft.DraftsFragment
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.favorite.FavoritesFragment
import com.melbera.presentation.screen.home.HomeFragment
import com.melbera.presentation.screen.main.MainActivity
import com.melbera.presentation.screen.tutorial.TutorialsFragment
import launcher.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import sticker.adapter.StickerAdapter
import templates.TemplateAdapter

/** Templates of a category, search, favourites, drafts and tutorials (J4 to J8), reached from the launcher through the app's own graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ListsFromStartTest {
    private lateinit var main: MainActivity

    /** The app's settings store outlives one test's application in this JVM; each test starts as a new user. */
    @Before
    fun newUser() = runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() }; Unit }

    /** Waits for the stand-in's answers as awaitUntil does, up to 30 s on a loaded machine. */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(); Thread.sleep(5)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    private fun screen(): Fragment = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    private fun fromDrawer(item: Int): Fragment {
        main.binding.drawerLayout.openDrawer(GravityCompat.START); idle()
        main.binding.navigationView.menu.performIdentifierAction(item, 0); idle()
        return screen()
    }

    private fun RecyclerView.holders(): List<RecyclerView.ViewHolder> {
        measure(0, 0); layout(0, 0, 320, 4000)
        return (0 until childCount).map { getChildViewHolder(getChildAt(it)) }
    }

    private fun firstHomeRow(): TemplateAdapter.TemplateViewHolder {
        fun rows() = (screen() as HomeFragment).requireView().findViewById<RecyclerView>(R.id.categories_view).holders()
            .filterIsInstance<TemplateAdapter.TemplateViewHolder>()
        awaitUntil { rows().isNotEmpty() }
        return rows()[0]
    }

    @Test
    fun seeAllOpensTheCategorysGridAndAMarkedFavouriteShowsInTheDrawersFavouritesUntilUnmarked() {
        main = AppStart.start(null) as MainActivity
        firstHomeRow().binding.seeAllButton.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("com.melbera.presentation.screen.template.TemplatesActivity", intent.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val grid = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()
        val list = grid.findViewById<RecyclerView>(R.id.templates_view)
        fun cells() = list.holders().filterIsInstance<StickerAdapter.StickerViewHolder>()
        awaitUntil { cells().isNotEmpty() }
        // the stand-in's Birthday category: templates 101 to 114
        val adapter = cells()[0].bindingAdapter as StickerAdapter
        awaitUntil { cells(); adapter.itemCount == 14 }
        assertEquals((101L..114L).toList(), adapter.snapshot().items.map { it.id })

        cells()[1].binding.favoriteButton.performClick()
        awaitUntil { adapter.snapshot().items[1].isFavorite }
        grid.finish()

        val favourites = fromDrawer(R.id.favourites) as FavoritesFragment
        val favList = favourites.requireView().findViewById<RecyclerView>(R.id.templates_view)
        awaitUntil { favList.holders(); favourites.adapter.itemCount == 1 }
        assertEquals(listOf(102L), favourites.adapter.snapshot().items.map { it.id })
        val holder = favList.holders().filterIsInstance<favorites.FavoritesAdapter.FavoriteViewHolder>().single()
        holder.binding.favoriteButton.performClick()
        awaitUntil { !favourites.adapter.snapshot().items[0].isFavorite }

        fromDrawer(R.id.vip_account)
        val again = fromDrawer(R.id.favourites) as FavoritesFragment
        val empty = again.requireView().findViewById<View>(R.id.txt_no_content)
        awaitUntil { empty.visibility == View.VISIBLE }
        assertEquals(0, again.adapter.itemCount)
    }

    @Test
    fun theSearchBarFindsTemplatesByAWordAndTheBottomBarsTutorialsListTheStandInsVideos() {
        main = AppStart.start(null) as MainActivity
        (main.binding.searchView as android.view.ViewGroup).getChildAt(0).performClick(); idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("SearchDialog") as SearchDialog
        val root = dialog.requireView()
        val results = root.findViewById<RecyclerView>(R.id.templates_view)
        root.findViewById<SearchView>(R.id.search_view).setQuery("wedding", true)
        awaitUntil { results.holders(); dialog.adapter.itemCount == 3 }
        assertEquals(listOf(115L, 116L, 117L), dialog.adapter.snapshot().items.map { it.id }.sorted())
        root.findViewById<SearchView>(R.id.search_view).setQuery("zebra", true)
        awaitUntil { results.holders(); dialog.adapter.itemCount == 0 && root.findViewById<View>(R.id.txt_no_content).visibility == View.VISIBLE }
        dialog.dismissNow()

        main.binding.bottomNavView.selectedItemId = R.id.navigation_tutorials; idle()
        val tutorials = screen() as TutorialsFragment
        val videos = tutorials.requireView().findViewById<RecyclerView>(R.id.tutorials_view)
        awaitUntil { videos.holders(); tutorials.adapter.itemCount >= 3 }
        assertEquals(View.GONE, tutorials.requireView().findViewById<View>(R.id.txt_no_content).visibility)
        videos.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.play_button).performClick()
        assertEquals("https://www.youtube.com/watch?v=tutorial001", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun aDraftSavedOnLeavingTheEditorShowsInTheDrawersDrafts() {
        main = AppStart.start(null) as MainActivity
        val cells = firstHomeRow().binding.templatesView as RecyclerView
        cells.measure(0, 0); cells.layout(0, 0, 2000, 400)
        cells.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val editor = Robolectric.buildActivity(EditorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // the template's layers, font and images come from the stand-in
        awaitUntil { editor.binding.canvasView.stickerArrayList.size >= 4 }
        editor.binding.homeButton.performClick(); idle()
        editor.exitDialog!!.requireView().findViewById<View>(R.id.save_collage).performClick()
        awaitUntil { editor.isFinishing }

        val drafts = fromDrawer(R.id.draft) as DraftsFragment
        val list = drafts.requireView().findViewById<RecyclerView>(R.id.templates_view)
        awaitUntil { list.holders(); list.adapter!!.itemCount == 1 }
        assertNotNull(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.thumbnail_view).drawable)
        assertEquals(View.GONE, drafts.requireView().findViewById<View>(R.id.progress_bar).visibility)
    }
}
