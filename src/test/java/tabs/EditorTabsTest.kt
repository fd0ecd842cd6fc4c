/*
 * Drives the editor's resource sheet under Robolectric, opening the editor from the launcher and
 * comparing what reaches the canvas. canvas turns the canvas into a plain list: its size, the
 * background's gradient colours, and each other layer in z order with its class, size, text,
 * matrix values and connection state. Two canvases can then be compared with assertEquals. designs
 * waits for the Designs list to reach a count and returns its ids, and pictures picks out the
 * image layers that sit above the background. The tests cover four things: a design replacing the
 * canvas, stickers added from Elements, tabs surviving rotation, and the gallery's order.
 */
package tabs

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.provider.MediaStore
import androidx.recyclerview.widget.ConcatAdapter
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import adapters.DesignAdapter
import app.charu.photo_frame_collage_maker.R
import app.editor.drawable.StickersFragment
import app.editor.resource.ResourceSheetFragment
import app.editor.sticker.StickerCategoriesFragment
import app.gallery.GalleryFragment
import app.gallery.adapter.PhotoUriAdapter
import collage.ui.TemplateGroupAdapter
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.design.DesignFragment
import image.BackgroundImage
import launcher.holders
import media.FakeMediaStore
import launcher.idle
import launcher.idleUntil
import launcher.newDesign
import launcher.newDesignHandle
import launcher.openHomeTemplate
import launcher.resourceTab
import launcher.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.Job
import sticker.TextSticker

/** The editor's resource sheet (J14 designs, J15 elements, J20 gallery), reached from the launcher on the app's own graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditorTabsTest {
    /** What the canvas shows: its size, its background's colours and each layer above it. */
    private fun EditorActivity.canvas(): List<Any?> {
        // The background is cast to GradientDrawable, so a canvas with a picture background would
        // fail here.
        val canvas = binding.canvasView
        return listOf(canvasWidth, canvasHeight, (canvas.backgroundSticker.getDrawable() as GradientDrawable).colors!!.toList()) +
            canvas.stickerArrayList.filter { it !== canvas.backgroundSticker }.sortedBy { it.zIndex }.map {
                // The matrix is copied into a List, because FloatArray equality compares identity
                // while List equality compares values.
                val matrix = FloatArray(9).also { values -> it.matrix.getValues(values) }.toList()
                listOf(it.javaClass, it.width, it.height, (it as? TextSticker)?.text, matrix, it.connectionState)
            }
    }

    /**
     * The texts come back in the order of the canvas's layer list.
     */
    private fun EditorActivity.texts() = binding.canvasView.stickerArrayList.filterIsInstance<TextSticker>().map { it.text }

    /** The designs that the tab lists, once the stand-in has answered with [count]. */
    private fun DesignFragment.designs(count: Int): List<Long> {
        // The list's adapter is read from the view, so the check sees what the tab actually binds.
        val adapter = requireView().findViewById<RecyclerView>(R.id.all_results_view).adapter as DesignAdapter
        idleUntil { adapter.itemCount == count }
        // snapshot() returns the items loaded so far, which is all of them once the count has been
        // reached.
        return adapter.snapshot().items.map { it.id }
    }

    /** Pictures the canvas shows above its background. */
    private fun EditorActivity.pictures() = binding.canvasView.stickerArrayList.filterIsInstance<BackgroundImage>()
        .filter { it.getDrawable() != null && it !== binding.canvasView.backgroundSticker }

    @Test
    fun designsListTheOpenedTemplatesCategoryAndATappedDesignReplacesTheCanvasAsOpeningItFromHome() {
        // Template 1 is opened from home and left to settle, and its canvas becomes the reference
        // for the design tapped below.
        val fromHome = startMain().openHomeTemplate(1).also { idle(1000) }.canvas()
        val editor = startMain().openHomeTemplate(0)
        val designs = editor.resourceTab("Designs") as DesignFragment
        // the stand-in's Birthday category, that of the opened template 101
        assertEquals((101L..114L).toList(), designs.designs(14))

        // Holder 1 is design 102, the second of 101 to 114; tapping it should give the same canvas
        // as home template 1.
        designs.requireView().findViewById<RecyclerView>(R.id.all_results_view).holders()[1].itemView.performClick()
        idleUntil { editor.texts() == listOf("Birthday 2") }
        // The wait lets the new canvas finish laying out before the two lists are compared.
        idle(1000)
        assertEquals(fromHome, editor.canvas())

        // a blank design lists the first commit's fallback category, 319, and takes a design too
        val blank = startMain().newDesign()
        val fallback = blank.resourceTab("Designs") as DesignFragment
        // A new blank design has no template, so the tab lists the fallback category's three
        // designs.
        assertEquals(listOf(148L, 149L, 150L), fallback.designs(3))
        fallback.requireView().findViewById<RecyclerView>(R.id.all_results_view).holders()[0].itemView.performClick()
        idleUntil { blank.texts() == listOf("Design 1") }
    }

    @Test
    fun elementsListTheStickerCategoriesSeeAllShowsOneAndATapPutsAStickerOnTheCanvas() {
        val editor = startMain().newDesign()
        val elements = editor.resourceTab("Elements") as StickerCategoriesFragment
        // The five categories load asynchronously, so the test waits for all of them.
        idleUntil { elements.adapter.snapshot().items.size == 5 }
        assertEquals(listOf("Hearts", "Stars", "Flowers", "Shapes", "Red hearts"), elements.adapter.snapshot().items.map { it!!.title })
        fun row(index: Int) = elements.binding!!.stickersView.holders()[index] as TemplateGroupAdapter.TemplateHolder

        // Row 1 is Stars.
        row(1).binding.seeAllButton.performClick()
        // Idling commits the child fragment transaction that the see all button started.
        idle()
        val stars = elements.childFragmentManager.fragments.filterIsInstance<StickersFragment>().single()
        val grid = stars.binding!!.stickersView.adapter as ConcatAdapter
        // The grid's first concatenated adapter holds the category's stickers.
        idleUntil { grid.adapters[0].itemCount == 5 }
        assertEquals(21L, stars.categoryId)
        // closing the see all leaves nothing of it running in the editor's sticker model
        fun running() = stars.stickersViewModel.viewModelScope.coroutineContext[Job]!!.children.count { it.isActive }
        elements.childFragmentManager.popBackStack(); idle()
        val afterOne = running()
        row(0).binding.seeAllButton.performClick(); idle()
        elements.childFragmentManager.popBackStack(); idle()
        // A second open-and-close leaves the count where the first one left it, so closing a see
        // all stops what it started.
        assertEquals(afterOne, running())

        (row(0).binding.templatesView as RecyclerView).holders()[0].itemView.performClick()
        idleUntil { editor.pictures().size == 1 }
    }

    @Test
    fun theSheetAndEachTabOutliveARotationAfterWhichTheSheetShowsTheDesigns() {
        // The media permissions are granted so that the Gallery tab loads instead of asking for
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // A handle is used here rather than an activity, because the test needs to recreate the
        // editor.
        val editor = startMain().newDesignHandle()
        fun rotate() {
            // After each recreation the sheet must exist only once, and whichever tab was open
            // before, its last child fragment is Designs.
            editor.recreate(); idle()
            val sheet = editor.get().supportFragmentManager.fragments.filterIsInstance<ResourceSheetFragment>().single()
            assertTrue(sheet.childFragmentManager.fragments.last() is DesignFragment)
        }
        for (tab in listOf("Designs", "Gallery")) { editor.get().resourceTab(tab); rotate() }
        // the elements' search, then a category's see all
        (editor.get().resourceTab("Elements") as StickerCategoriesFragment).binding!!.searchView.getChildAt(0).performClick(); idle()
        rotate()
        val elements = editor.get().resourceTab("Elements") as StickerCategoriesFragment
        // After rotation the Elements tab is a new fragment, so its categories are awaited again.
        idleUntil { elements.adapter.snapshot().items.size == 5 }
        (elements.binding!!.stickersView.holders()[1] as TemplateGroupAdapter.TemplateHolder).binding.seeAllButton.performClick(); idle()
        rotate()
    }

    @Test
    fun galleryListsTheDevicesImagesNewestFirstAndATapPutsOneOnTheCanvas() {
        // The fake provider is registered under the MediaStore authority, so the gallery's image
        // queries reach it.
        val store = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // Trips (added at 100) is inserted before Pets (added at 300), which gives them ids 1 and
        // 2; each row's file gets an 8 by 8 PNG.
        for ((folder, added) in listOf("Trips" to 100, "Pets" to 300)) store.file(store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put("bucket_display_name", folder); put("date_added", added) })).outputStream()
            .use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val editor = startMain().newDesign()
        val gallery = editor.resourceTab("Gallery") as GalleryFragment
        val photos = gallery.binding.recyclerViewImages.adapter as PhotoUriAdapter
        idleUntil { photos.images.size == 2 }
        // Newest first means Pets (added at 300, id 2) comes before Trips (added at 100, id 1).
        assertEquals(listOf(2L, 1L), photos.images.map { ContentUris.parseId(it) })

        // Holder 0 is the newest image, and tapping it adds it to the canvas as one picture layer.
        gallery.binding.recyclerViewImages.holders()[0].itemView.performClick()
        idleUntil { editor.pictures().size == 1 }
    }
}
