package com.melbera.presentation.screen.editor

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.editor.drawable2.DrawableFeatureHueFragment
import app.editor.drawable2.DrawableNudgeFragment
import app.eraser.EraserDialogFragment
import app.melbera.ui.CollageDialog
import app.sticker.action.ShowStickerAction
import editor.text.widget.TextFeatureStrokeFragment
import editor.text.widget.TextPickerDialogFragment
import image.BackgroundImage
import image.ImageSticker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sticker.TextSticker
import java.io.File
import android.Manifest
import android.provider.MediaStore
import app.editor.sticker.StickerCategoriesFragment
import app.gallery.GalleryFragment
import app.gallery.adapter.PhotoUriAdapter
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import collage.TestImages
import image.ImageFragment
import tabs.EditorTabsTest
import tabs.TabsTestApp

/** The editor's features list: the tools it offers for the selection, and each tool it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditorTestApp::class)
class FeaturesListTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (Glide and the photo queries work on their own threads). */
    private fun settle(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "did not settle" }
            idle()
            Thread.sleep(20)
        }
    }

    private fun open(): EditorActivity =
        Robolectric.buildActivity(EditorActivity::class.java).setup().get().also { idle() }

    private val EditorActivity.list: RecyclerView
        get() = (supportFragmentManager.findFragmentByTag("my_tag") as FeaturesFragment).binding!!.featuresView

    private fun RecyclerView.row(i: Int): View {
        scrollToPosition(i)
        measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
        layout(0, 0, 2000, measuredHeight)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun RecyclerView.tools() = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.title).text.toString() }

    private fun RecyclerView.tap(tool: String) {
        row(tools().indexOf(tool)).performClick()
        idle()
    }

    private fun EditorActivity.tools() = list.tools()

    private fun EditorActivity.tap(tool: String) = list.tap(tool)

    /** The tool that the list's last tap opened in its place. */
    private val EditorActivity.opened get() = supportFragmentManager.findFragmentById(R.id.fragment_container_view)

    /** Adds the sticker and taps it, as the user selects a layer. */
    private fun EditorActivity.select(sticker: sticker.Sticker) {
        viewModel.handleAction(ShowStickerAction(sticker))
        idle()
        val p = sticker.computeCenter()
        val f = binding.canvasView.scale * binding.canvasView.scaleFactor
        binding.canvasView.touch(MotionEvent.ACTION_DOWN, p.x * f, p.y * f)
        binding.canvasView.touch(MotionEvent.ACTION_UP, p.x * f, p.y * f)
        idle()
    }

    private fun View.touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    private fun EditorActivity.png(name: String, color: Int) = File(cacheDir, name).also { f ->
        f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    @Test
    fun listFollowsTheSelectionAndATappedToolOpensInPlaceOfTheList() {
        val activity = open()
        assertEquals(listOf("Collage", "Text", "Sticker", "Eraser", "Image", "Background"), activity.tools())

        activity.tap("Text")
        assertTrue(activity.supportFragmentManager.findFragmentByTag("TextPickerDialogFragment") is TextPickerDialogFragment)
        // an opened tool collapses the list's sheet
        assertEquals(View.INVISIBLE, activity.binding.sheetContainer.visibility)
        (activity.supportFragmentManager.findFragmentByTag("TextPickerDialogFragment") as TextPickerDialogFragment).dismiss()
        idle()
        // a closed tool brings the list back
        assertEquals(View.VISIBLE, activity.binding.sheetContainer.visibility)

        val picture = BackgroundImage().apply { width = 200.0; height = 200.0; setDrawable(ColorDrawable(Color.RED)) }
        activity.select(picture)
        assertEquals(listOf("Hue", "Color", "Opacity", "Nudge", "Crop", "Shadow"), activity.tools())
        activity.tap("Nudge")
        val nudge = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)
        assertTrue(nudge is DrawableNudgeFragment)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("my_tag")!!.isHidden)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(!activity.supportFragmentManager.findFragmentByTag("my_tag")!!.isHidden)
        assertEquals(View.VISIBLE, activity.binding.sheetContainer.visibility)

        activity.select(TextSticker().apply { text = "Hi"; setFontSize(60f) })
        assertEquals(listOf("Edit", "Font", "Font Size", "Opacity", "Color", "Nudge", "Alignment", "Stroke", "Shadow", "Style", "Font Spacing", "Background"), activity.tools())

        // a tap on the empty canvas brings the canvas tools back
        val canvas = activity.binding.canvasView
        canvas.touch(MotionEvent.ACTION_DOWN, canvas.width - 2f, canvas.height - 2f)
        canvas.touch(MotionEvent.ACTION_UP, canvas.width - 2f, canvas.height - 2f)
        idle()
        assertEquals("Collage", activity.tools().first())
    }

    @Test
    fun backgroundPictureAndTextStyleEntriesOpenTheirSheets() {
        val activity = open()
        activity.tap("Background")
        val background = activity.opened as feature.background.BackgroundFragment
        val menu = background.requireView().findViewById<RecyclerView>(R.id.backgroundView)
        assertEquals(listOf("Load image", "Solid Color", "Gradient"), menu.tools())
        // the menu's tool opens inside the Background tool, over its menu
        menu.tap("Solid Color")
        assertTrue(background.childFragmentManager.findFragmentById(R.id.fragment_container_view) is backgroundpicker.BackgroundFragment)
        background.requireView().findViewById<View>(R.id.close).performClick()
        idle()
        assertTrue(!background.isAdded)
        assertTrue(!activity.supportFragmentManager.findFragmentByTag("my_tag")!!.isHidden)

        activity.select(BackgroundImage().apply { width = 200.0; height = 200.0; setDrawable(ColorDrawable(Color.RED)) })
        activity.tap("Hue")
        assertTrue(activity.opened is DrawableFeatureHueFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        activity.select(TextSticker().apply { text = "Hi"; setFontSize(60f) })
        activity.tap("Stroke")
        assertTrue(activity.opened is TextFeatureStrokeFragment)
    }

    @Test
    fun collageBecomesTheBackgroundAndTheErasedImageANewLayer() {
        val activity = open()
        val background = activity.binding.canvasView.backgroundSticker
        val before = background.getDrawable()

        activity.tap("Collage")
        val collage = activity.supportFragmentManager.findFragmentByTag("CollageDialog") as CollageDialog
        collage.selectionListener!!.onCollageSelectedByKey(activity.png("collage.png", Color.GREEN), collage)
        idle()
        assertEquals(Color.GREEN, (background.getDrawable() as BitmapDrawable).bitmap.getPixel(5, 5))
        activity.binding.undoButton.performClick()
        idle()
        assertEquals(before, background.getDrawable())

        activity.tap("Eraser")
        val eraser = activity.supportFragmentManager.findFragmentByTag("EraserDialogFragment") as EraserDialogFragment
        eraser.selectionListener!!.onImageSelected(activity.png("erased.png", Color.BLUE), eraser)
        idle()
        val added = activity.binding.canvasView.stickerArrayList.filterIsInstance<ImageSticker>().single()
        assertEquals(Color.BLUE, (added.getDrawable() as BitmapDrawable).bitmap.getPixel(5, 5))
        assertEquals(40.0, added.width, 0.0)
    }

    @Test
    @Config(application = TabsTestApp::class)
    fun stickerToolOpensTheElementsAndImageToolPutsADevicePhotoOnTheCanvas() {
        Robolectric.setupContentProvider(EditorTabsTest.Images::class.java, MediaStore.AUTHORITY).add("dog.png", 22, "Pets", 300)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val activity = open()
        activity.tap("Sticker")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) is StickerCategoriesFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        activity.tap("Image")
        val tool = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as ImageFragment
        val gallery = tool.childFragmentManager.fragments.single() as GalleryFragment
        val photos = gallery.binding.recyclerViewImages
        settle { (photos.adapter as PhotoUriAdapter).images.size == 1 && photos.findViewHolderForAdapterPosition(0) != null }
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle { activity.binding.canvasView.stickerArrayList.any { it is BackgroundImage && it !== activity.binding.canvasView.backgroundSticker } }
        // the tool closes and the list comes back
        settle { !tool.isAdded }
        assertTrue(!activity.supportFragmentManager.findFragmentByTag("my_tag")!!.isHidden)
    }

    @Test
    fun photoButtonPutsThePickedImageOnTheCanvas() {
        val photo = TestImages(org.robolectric.RuntimeEnvironment.getApplication()).place(Color.MAGENTA, 60, 40)
        val activity = open()
        activity.binding.imagePickerView.performClick()
        assertEquals(MediaPickerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        MediaPickerActivity.callback!!.onUrisSelected(listOf(photo))
        settle { activity.binding.canvasView.stickerArrayList.any { it is ImageSticker } }
        val added = activity.binding.canvasView.stickerArrayList.filterIsInstance<ImageSticker>().single()
        assertEquals(Color.MAGENTA, (added.getDrawable() as BitmapDrawable).bitmap.getPixel(5, 5))
        assertEquals(View.GONE, activity.binding.imagePickerView.visibility)
    }
}
