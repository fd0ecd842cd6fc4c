/*
 * Checks taps from the launcher that lead to other screens or lists: sticker search and gallery
 * folders in the editor's resource sheet, the home purchase banner, and the favourites delete
 * button. Each test starts from startMain() and taps real views. Where loading is asynchronous, it
 * waits with idle or idleUntil before it checks adapters, started intents or toasts.
 */
package com.velnonor.thumbnailmaker

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.editor.sticker.SearchedStickersFragment
import app.editor.sticker.StickerCategoriesFragment
import app.gallery.GalleryFragment
import collage.ui.BackgroundAdapter
import favorites.FavoritesAdapter
import launcher.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sticker.adapter.StickerAdapter

/** Taps the first commit routes through its click dispatchers, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class TapsFromStartTest {
    @Test
    fun stickerSearchAddsAFoundStickerAndTheGalleryFolderButtonTogglesTheFolders() {
        val editor = startMain().newDesign()
        editor.binding.fab.performClick(); idle()
        val sheet = editor.resourceSheet!!
        // tab clicks the features-list row whose title equals label and idles. It then expects
        // exactly one child fragment of the given type, and single() fails if the tap opened none
        // or more than one.
        fun <T> tab(label: String, type: Class<T>): T {
            sheet.requireView().findViewById<RecyclerView>(R.id.features_view).holders().map { it.itemView }
                .first { it.findViewById<TextView>(R.id.title).text == label }.performClick(); idle()
            return sheet.childFragmentManager.fragments.filterIsInstance(type).single()
        }
        // A tap on the search view's first child opens the search fragment, which the next line
        // expects to find exactly once.
        tab("Elements", StickerCategoriesFragment::class.java).binding!!.searchView.getChildAt(0).performClick(); idle()
        val search = sheet.childFragmentManager.fragments.filterIsInstance<SearchedStickersFragment>().single().binding!!
        // The found stickers sit in the second adapter of the ConcatAdapter. The lambda reads a
        // fresh snapshot on each call, so the wait below sees results as they arrive.
        val found = { ((search.stickersView.adapter as ConcatAdapter).adapters[1] as BackgroundAdapter).snapshot().items }
        search.searchView.setQuery("star", false)
        // The query "star" must settle at exactly five results, and every one of them must carry
        // that tag.
        idleUntil { found().size == 5 }
        assertTrue(found().all { "star" in it.tags })
        search.stickersView.holders()[0].itemView.performClick()
        // A tap on the first found sticker adds it to the canvas asynchronously, so the test waits
        // for the sticker list to reach one.
        idleUntil { editor.binding.canvasView.stickerArrayList.size == 1 }

        val gallery = tab("Gallery", GalleryFragment::class.java).binding
        // The folder button toggles. The first tap shows the folders list and the second hides it
        // with GONE, not INVISIBLE.
        gallery.btnOpenFolders.performClick()
        assertEquals(View.VISIBLE, gallery.recyclerViewFolders.visibility)
        gallery.btnOpenFolders.performClick()
        assertEquals(View.GONE, gallery.recyclerViewFolders.visibility)
    }

    @Test
    fun aBannerTapOpensTheEditorWithTheBannerAsTheConfigSays() {
        val main = startMain()
        // homeRows() is called so the home screen has its rows before the banner lookup; its
        // result is not used here.
        main.homeRows()
        main.screen.requireView().findViewById<View>(R.id.purchase_banner).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("com.melbera.presentation.screen.editor.EditorActivity", intent.component!!.className)
        // Only the end of the URL is checked, so the host part may follow whichever backend
        // address is configured.
        assertTrue(intent.getStringExtra("TEMPLATE_URL")!!.endsWith("/media/yellow.png"))
    }

    @Test
    fun favouritesDeleteShowsItsToast() {
        val main = startMain()
        main.homeRows()[0].binding.seeAllButton.performClick()
        // opened() returns the activity started by the see-all tap, typed by the declared
        // variable.
        val grid: AppCompatActivity = main.opened()
        fun cells() = grid.findViewById<RecyclerView>(R.id.templates_view).holders().filterIsInstance<StickerAdapter.StickerViewHolder>()
        idleUntil { cells().isNotEmpty() }
        cells()[0].binding.favoriteButton.performClick()
        // Favouriting is asynchronous. The wait ends when the first paged item reports isFavorite.
        idleUntil { (cells()[0].bindingAdapter as StickerAdapter).snapshot().items[0].isFavorite }
        // Finishing the grid returns to the main activity, whose navigation menu then opens the
        // favourites screen.
        grid.finish()
        main.binding.navigationView.menu.performIdentifierAction(R.id.favourites, 0); idle()
        val favourites = main.screen.requireView().findViewById<RecyclerView>(R.id.templates_view)
        idleUntil { favourites.holders().isNotEmpty() }
        (favourites.holders().single() as FavoritesAdapter.FavoriteViewHolder).binding.deleteButton.performClick()
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast())
    }
}
