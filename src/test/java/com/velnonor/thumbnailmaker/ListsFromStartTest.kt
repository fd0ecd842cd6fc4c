/*
 * Follows the app's lists from the main screen: a category's grid through See all, the favourites
 * it feeds, search results, tutorials and drafts. For each, a tap must open the editor with the
 * right TEMPLATE_ID or reopen the saved draft. The tests share one MainActivity field, set at the
 * start of each, and screen and fromDrawer read whatever fragment that activity's nav host shows.
 * State carries between steps within a test: the favourite marked in the grid is the one the
 * drawer's favourites list shows next, and the draft saved on leaving the editor is the one the
 * drafts list shows.
 */
package com.velnonor.thumbnailmaker

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.ui.search.SearchDialog
import app.ui.sheet.SheetPagingAdapter
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.draft.DraftsFragment
import com.melbera.presentation.screen.favorite.FavoritesFragment
import com.melbera.presentation.screen.home.HomeFragment
import com.melbera.presentation.screen.main.MainActivity
import com.melbera.presentation.screen.tutorial.TutorialsFragment
import launcher.holders
import launcher.homeRows
import launcher.idle
import launcher.idleUntil
import launcher.openHomeTemplate
import launcher.opened
import launcher.screen
import launcher.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sticker.TextSticker
import sticker.adapter.StickerAdapter
import java.io.File

/** Templates of a category, search, favourites, drafts and tutorials (J4 to J8), each opening its templates or drafts in the editor, reached from the launcher through the app's own graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ListsFromStartTest {
    private lateinit var main: MainActivity

    private fun screen(): Fragment = main.screen

    /**
     * Opens the drawer and fires a menu item as a tap would, idling after each step so navigation
     * has finished before the new screen is read. The returned fragment is the destination just
     * reached.
     */
    private fun fromDrawer(item: Int): Fragment {
        main.binding.drawerLayout.openDrawer(GravityCompat.START); idle()
        main.binding.navigationView.menu.performIdentifierAction(item, 0); idle()
        return screen()
    }

    private fun firstHomeRow() = main.homeRows()[0]

    @Test
    fun seeAllOpensTheCategorysGridAndAMarkedFavouriteShowsInTheDrawersFavouritesUntilUnmarked() {
        main = startMain()
        firstHomeRow().binding.seeAllButton.performClick()
        val grid: AppCompatActivity = main.opened()
        assertEquals("com.melbera.presentation.screen.template.TemplatesActivity", grid.javaClass.name)
        val list = grid.findViewById<RecyclerView>(R.id.templates_view)
        fun cells() = list.holders().filterIsInstance<StickerAdapter.StickerViewHolder>()
        idleUntil { cells().isNotEmpty() }
        // the stand-in's Birthday category: templates 101 to 114
        val adapter = cells()[0].bindingAdapter as StickerAdapter
        // The result of cells() is ignored here. It is called only so the list is touched on each
        // pass before itemCount is compared with the 14 templates.
        idleUntil { cells(); adapter.itemCount == 14 }
        // snapshot() returns the paged items loaded so far, so ids 101 to 114 in this order
        // confirm the grid's order as well as its size.
        assertEquals((101L..114L).toList(), adapter.snapshot().items.map { it.id })

        // The second cell is marked, so the favourite is template 102. That is why the favourites
        // list later expects exactly [102], while the first cell's tap checks 101.
        cells()[1].binding.favoriteButton.performClick()
        idleUntil { adapter.snapshot().items[1].isFavorite }
        cells()[0].binding.root.performClick()
        assertEquals(101L, shadowOf(grid).nextStartedActivity.getLongExtra("TEMPLATE_ID", -1))
        grid.finish()

        val favourites = fromDrawer(R.id.favourites) as FavoritesFragment
        val favList = favourites.requireView().findViewById<RecyclerView>(R.id.templates_view)
        idleUntil { favList.holders(); favourites.adapter.itemCount == 1 }
        assertEquals(listOf(102L), favourites.adapter.snapshot().items.map { it.id })
        val holder = favList.holders().filterIsInstance<favorites.FavoritesAdapter.FavoriteViewHolder>().single()
        holder.binding.root.performClick()
        assertEquals(102L, shadowOf(main).nextStartedActivity.getLongExtra("TEMPLATE_ID", -1))
        // After unmarking, the item stays in the snapshot with isFavorite false. The test leaves
        // for vip_account and comes back before it expects the empty state.
        holder.binding.favoriteButton.performClick()
        idleUntil { !favourites.adapter.snapshot().items[0].isFavorite }

        fromDrawer(R.id.vip_account)
        val again = fromDrawer(R.id.favourites) as FavoritesFragment
        val empty = again.requireView().findViewById<View>(R.id.txt_no_content)
        idleUntil { empty.visibility == View.VISIBLE }
        assertEquals(0, again.adapter.itemCount)
    }

    @Test
    fun theSearchBarFindsTemplatesByAWordAndTheBottomBarsTutorialsListTheStandInsVideos() {
        main = startMain()
        (main.binding.searchView as android.view.ViewGroup).getChildAt(0).performClick(); idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("SearchDialog") as SearchDialog
        val root = dialog.requireView()
        val results = root.findViewById<RecyclerView>(R.id.templates_view)
        // Passing true submits the query at once. The wait checks the count of 3 before any ids
        // are read, and the ids are sorted so result order is not asserted.
        root.findViewById<SearchView>(R.id.search_view).setQuery("wedding", true)
        idleUntil { results.holders(); dialog.adapter.itemCount == 3 }
        assertEquals(listOf(115L, 116L, 117L), dialog.adapter.snapshot().items.map { it.id }.sorted())
        results.holders().filterIsInstance<SheetPagingAdapter.SheetViewHolder>()[0].itemView.performClick()
        // The tapped first holder is compared with snapshot item 0, so the check holds whatever
        // order the three results arrive in.
        assertEquals(dialog.adapter.snapshot().items[0].id, shadowOf(main).nextStartedActivity.getLongExtra("TEMPLATE_ID", -1))
        root.findViewById<SearchView>(R.id.search_view).setQuery("zebra", true)
        // An unmatched word must both empty the adapter and show the no-content view, and one wait
        // checks both.
        idleUntil { results.holders(); dialog.adapter.itemCount == 0 && root.findViewById<View>(R.id.txt_no_content).visibility == View.VISIBLE }
        // dismissNow removes the dialog synchronously, so it is gone before the bottom bar
        // switches tabs.
        dialog.dismissNow()

        main.binding.bottomNavView.selectedItemId = R.id.navigation_tutorials; idle()
        val tutorials = screen() as TutorialsFragment
        val videos = tutorials.requireView().findViewById<RecyclerView>(R.id.tutorials_view)
        idleUntil { videos.holders(); tutorials.adapter.itemCount >= 3 }
        assertEquals(View.GONE, tutorials.requireView().findViewById<View>(R.id.txt_no_content).visibility)
        // The holder at position 1 must be bound, which the wait for at least three videos above
        // makes likely.
        videos.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.play_button).performClick()
        assertEquals("https://www.youtube.com/watch?v=tutorial001", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun aDraftSavedOnLeavingTheEditorShowsInTheDrawersDrafts() {
        main = startMain()
        // the template's layers, font and images come from the stand-in
        val editor = main.openHomeTemplate()
        editor.binding.homeButton.performClick(); idle()
        // The test takes the exit dialog's save_collage choice. The wait on isFinishing keeps the
        // drafts list from being opened before the editor has left.
        editor.exitDialog!!.requireView().findViewById<View>(R.id.save_collage).performClick()
        idleUntil { editor.isFinishing }

        val drafts = fromDrawer(R.id.draft) as DraftsFragment
        val list = drafts.requireView().findViewById<RecyclerView>(R.id.templates_view)
        idleUntil { list.holders(); list.adapter!!.itemCount == 1 }
        val draft = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertNotNull(draft.findViewById<ImageView>(R.id.thumbnail_view).drawable)
        // A hidden progress bar together with a thumbnail drawable shows that the draft row
        // finished loading rather than stalling.
        assertEquals(View.GONE, drafts.requireView().findViewById<View>(R.id.progress_bar).visibility)

        // the draft reopens with its template's text, and its Delete takes it off the list and the disk
        draft.findViewById<View>(R.id.thumbnail_view).performClick()
        val reopened: EditorActivity = main.opened()
        idleUntil { reopened.binding.canvasView.stickerArrayList.filterIsInstance<TextSticker>().map { it.text } == listOf("Birthday 1") }
        reopened.finish()
        // The row view found before the reopen is clicked again, so its delete_button acts on the
        // draft just reopened. The Drafts folder must then list no files, and list()!! also
        // requires that the folder still exists.
        draft.findViewById<View>(R.id.delete_button).performClick()
        idleUntil { list.holders(); list.adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), File(main.filesDir, "Drafts").list()!!.toList())
    }
}
