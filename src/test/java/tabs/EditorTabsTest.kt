package tabs

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.editor.drawable.StickersFragment
import app.editor.resource.ResourceSheetFragment
import app.editor.sticker.SearchedStickersFragment
import app.editor.sticker.StickerCategoriesFragment
import app.editor.sticker.StickerSearchHandler
import app.gallery.GalleryFragment
import app.gallery.adapter.GalleryFolderAdapter
import app.gallery.adapter.PhotoUriAdapter
import adapters.DesignAdapter
import adapters.TagAdapter
import app.background2.BackgroundSheetFragment
import app.charu.photo_frame_collage_maker.R
import app.ui.adapter.TemplateAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import app.core.dataStore
import androidx.datastore.preferences.core.stringPreferencesKey
import backendstub.BackendStub
import collage.ui.BackgroundAdapter
import collage.ui.TemplateGroupAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.design.DesignFragment
import image.BackgroundImage
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The editor's resource sheet as a user works it: the fab opens it on the designs tab; the
 * elements and gallery tabs put stickers on the canvas. The backend is the in-process stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TabsTestApp::class, qualifiers = "w411dp-h891dp")
class EditorTabsTest {

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The editor opened from a template category, with the resource sheet opened by the fab. */
    private fun openSheet(): Pair<EditorActivity, ResourceSheetFragment> {
        val activity = Robolectric.buildActivity(EditorActivity::class.java).setup().get()
        activity.categoryId = "1"
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.resourceSheet!!
    }

    private fun ResourceSheetFragment.tab(label: String) {
        val tabs = requireView().findViewById<RecyclerView>(R.id.features_view)
        val row = (0 until tabs.childCount).map { tabs.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == label }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T> ResourceSheetFragment.shown(): T =
        childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun RecyclerView.clickAt(position: Int) {
        idleUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Stickers the canvas shows above its background. */
    private fun EditorActivity.stickers() = binding.canvasView.stickerArrayList.filterIsInstance<BackgroundImage>()
        .filter { it.getDrawable() != null && it !== binding.canvasView.backgroundSticker }

    private val app get() = org.robolectric.RuntimeEnvironment.getApplication() as TabsTestApp

    @Test
    fun designsTabListsTheCategorysDesignsAndATapHandsTheTemplateToTheEditor() {
        val (activity, sheet) = openSheet()
        val designs = sheet.shown<DesignFragment>()
        val all = designs.requireView().findViewById<RecyclerView>(R.id.all_results_view)
        val adapter = all.adapter as DesignAdapter
        idleUntil("the category's 14 designs") { adapter.snapshot().items.size == 14 }
        assertTrue(adapter.snapshot().items.all { it.categoryId == 1L })
        val tags = designs.requireView().findViewById<RecyclerView>(R.id.tags_view).adapter as TagAdapter
        assertEquals(5, tags.itemCount)

        // Loading the template onto the canvas comes with the template-opening issue (editor2):
        // the tap ends at the call that hands its id to the editor.
        val tapped = adapter.snapshot().items[1]!!
        all.clickAt(1)
        assertEquals(tapped.id, activity.templateId)
        assertTrue("design_template" in app.events)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.bottomSheetBehavior.state)
        idleUntil("the bars back") { activity.binding.fab.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.binding.bottomBar.visibility)
    }

    @Test
    fun elementsTabListsCategoriesSeeAllShowsOneAndATapPutsTheStickerOnTheCanvas() {
        val (activity, sheet) = openSheet()
        sheet.tab("Elements")
        val elements = sheet.shown<StickerCategoriesFragment>()
        val rows = elements.binding!!.stickersView
        idleUntil("the sticker categories") { elements.adapter.snapshot().items.size == 5 }
        assertEquals(listOf("Hearts", "Stars", "Flowers", "Shapes", "Red hearts"), elements.adapter.snapshot().items.map { it!!.title })

        // see all of "Stars": the category's stickers in a grid
        rows.clickAt(0)
        idleUntil("row 1") { rows.findViewHolderForAdapterPosition(1) != null }
        (rows.findViewHolderForAdapterPosition(1) as TemplateGroupAdapter.TemplateHolder).binding.seeAllButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val stars = elements.childFragmentManager.fragments.filterIsInstance<StickersFragment>().single()
        val grid = stars.binding!!.stickersView
        idleUntil("the five stars") { grid.adapter!!.itemCount >= 5 && (grid.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[0].itemCount == 5 }
        assertEquals(21L, stars.categoryId)

        // a tap on the first heart of the list puts it on the canvas and keeps it among the recent stickers
        val hearts = (rows.findViewHolderForAdapterPosition(0) as TemplateGroupAdapter.TemplateHolder).binding.templatesView as RecyclerView
        hearts.clickAt(0)
        idleUntil("the sticker on the canvas") { activity.stickers().size == 1 }
        assertTrue("element_sticker" in app.events)
        val recent = { runBlocking { app.dataStore.data.first()[stringPreferencesKey("recent_stickers")] } }
        idleUntil("the recent sticker") { recent() != null }
        assertTrue(recent()!!.endsWith("/media/grey.png"))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.bottomSheetBehavior.state)
    }

    @Test
    fun stickerSearchFindsStickersByWordShowsNoneForAnUnknownWordAndATapAddsOne() {
        val (activity, sheet) = openSheet()
        sheet.tab("Elements")
        val elements = sheet.shown<StickerCategoriesFragment>()
        // What the search bar's click does (app.ui.DispatchClickListener case 11, outside the build).
        elements.parentFragmentManager.beginTransaction()
            .add(elements.binding!!.fragmentContainer.id, SearchedStickersFragment(StickerSearchHandler(elements)), "SearchedStickersFragment")
            .addToBackStack("SearchedStickersFragment").commit()
        shadowOf(Looper.getMainLooper()).idle()
        val search = sheet.shown<SearchedStickersFragment>()
        val results = search.binding!!.stickersView
        val found = { ((results.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[1] as BackgroundAdapter).snapshot().items }

        search.binding!!.searchView.setQuery("star", false)
        idleUntil("five stars") { found().size == 5 }
        assertTrue(found().all { "star" in it.tags })

        results.clickAt(1)
        idleUntil("the sticker on the canvas") { activity.stickers().size == 1 }

        search.binding!!.searchView.setQuery("zebra", false)
        idleUntil("no results") { found().isEmpty() }
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals(View.GONE, search.binding!!.errorMessage.visibility)
        assertEquals(View.GONE, search.binding!!.retryButton.visibility)
    }

    @Test
    fun galleryTabListsTheDevicesImagesByFolderAndATapPutsOneOnTheCanvas() {
        val store = Robolectric.setupContentProvider(Images::class.java, MediaStore.AUTHORITY)
        store.add("beach.png", 11, "Trips", 100)
        store.add("dog.png", 22, "Pets", 300)
        store.add("hill.png", 11, "Trips", 200)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val (activity, sheet) = openSheet()
        sheet.tab("Gallery")
        val gallery = sheet.shown<GalleryFragment>()
        val photos = gallery.binding.recyclerViewImages.adapter as PhotoUriAdapter
        val folders = gallery.binding.recyclerViewFolders.adapter as GalleryFolderAdapter
        idleUntil("the recent images") { photos.images.size == 3 }
        assertEquals(listOf("Recent", "Pets", "Trips"), folders.folderList.map { it.folderName })
        assertEquals(listOf(2L, 3L, 1L), photos.images.map { ContentUris.parseId(it) })

        // The folder list's toggle (app.melbera.ui.ActionClickListener2 case 6) is outside the build.
        gallery.binding.recyclerViewFolders.visibility = View.VISIBLE
        gallery.binding.recyclerViewFolders.clickAt(2)
        idleUntil("the Trips images") { photos.images.size == 2 }
        assertEquals(listOf(3L, 1L), photos.images.map { ContentUris.parseId(it) })

        gallery.binding.recyclerViewImages.clickAt(0)
        idleUntil("the photo on the canvas") { activity.stickers().size == 1 }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.bottomSheetBehavior.state)
    }

    @Test
    fun backgroundTabSetsAColourAndAPhotoFoundByAWordAsTheCanvasBackgroundAndUndoes() {
        val (activity, sheet) = openSheet()
        sheet.tab("Background")
        val tab = sheet.shown<BackgroundSheetFragment>().requireView()
        val background = activity.binding.canvasView.backgroundSticker
        val before = background.getDrawable()

        val colours = tab.findViewById<RecyclerView>(R.id.recycler_view_colors)
        idleUntil("the colours") { (colours.adapter?.itemCount ?: 0) > 2 }
        colours.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.image).performClick()
        assertEquals(Color.parseColor("#D63031"), (background.getDrawable() as ColorDrawable).color)
        idleUntil("the sheet hidden") { sheet.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN }
        val coloured = background.getDrawable()

        tab.findViewById<SearchView>(R.id.search_view).setQuery("sea", true)
        val photos = tab.findViewById<RecyclerView>(R.id.recycler_view_backgrounds)
        val found = photos.adapter as TemplateAdapter
        idleUntil("photos of the sea") { found.items.isNotEmpty() && found.items.all { it.description!!.startsWith("sea") } }
        idleUntil("the first photo") { photos.findViewHolderForAdapterPosition(0) != null }
        photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image).performClick()
        assertNotSame(coloured, background.getDrawable())
        idleUntil("the photo's download link called") { found.items[0].id in BackendStub.photoDownloads() }

        activity.binding.undoButton.performClick()
        assertSame(coloured, background.getDrawable())
        activity.binding.undoButton.performClick()
        assertSame(before, background.getDrawable())
    }

    /** The device's images table (MediaStore), each row a small PNG in the cache. */
    class Images : ContentProvider() {
        private val db by lazy { SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _display_name TEXT, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER)")
        } }

        fun add(name: String, bucket: Long, folder: String, added: Long) {
            val id = db.insert("images", null, ContentValues().apply {
                put("_display_name", name); put("bucket_id", bucket); put("bucket_display_name", folder); put("date_added", added)
            })
            File(context!!.cacheDir, "image-$id.png").outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            db.query("images", projection, selection, args, null, null, order)
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "image-${ContentUris.parseId(uri)}.png"), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = BackendStub.pointAppAtStub()
    }
}
