package com.melbera.presentation.screen.editor

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.colorpicker.ColorPickerDialog
import app.editor.ChangeCanvasBackgroundAction
import app.element.usecase.ElementRepositoryOwner
import app.model.Failure
import app.model.Result
import repository.ColorRepository
import backendstub.BackendStub
import backgroundpicker.BackgroundFragment
import backgroundpicker.BackgroundImagePickerFragment
import backgroundpicker.GradientColorDialog
import backgroundpicker.GradientColorFragment
import selrevio.SelreVioFragment
import com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import elements.ElementRepositoryAdapter
import feature.background.UnsplashNextPageCoroutine
import feature.background.UnsplashSearchCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.model.LoadState
import java.io.File
import java.io.FileOutputStream

/** The canvas background tools: each sets the canvas's background layer, undone through the history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditorTestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundToolsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun <F : Fragment> openTool(tool: F): Pair<EditorActivity, F> {
        val activity = Robolectric.buildActivity(EditorActivity::class.java).setup().get()
        idle()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, tool)
            .addToBackStack(tool::class.simpleName).commit()
        idle()
        return activity to tool
    }

    private val EditorActivity.background get() = binding.canvasView.backgroundSticker

    /** The two colours of the background when it is a gradient drawable. */
    private fun EditorActivity.backgroundColours() = (background.getDrawable() as GradientDrawable).colors!!.toList()

    private fun RecyclerView.tapItem(position: Int, id: Int) {
        idleUntil { (adapter?.itemCount ?: 0) > position }
        measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 600, 600)
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun solidColourTapSetsTheCanvasBackgroundAndUndoRestoresIt() {
        val (activity, solid) = openTool(BackgroundFragment())
        val before = activity.background.getDrawable()
        solid.requireView().findViewById<RecyclerView>(R.id.colors_view).tapItem(2, R.id.color)
        assertEquals(listOf(Color.parseColor("#D63031"), Color.parseColor("#D63031")), activity.backgroundColours())
        activity.binding.undoButton.performClick()
        assertSame(before, activity.background.getDrawable())
    }

    @Test
    fun pickerButtonOpensTheColourPickerAndItsOkSetsTheBackground() {
        val (activity, solid) = openTool(BackgroundFragment())
        solid.requireView().findViewById<View>(R.id.btn_color_picker).performClick()
        idle()
        val dialog = solid.childFragmentManager.findFragmentByTag("ColorPickerDialogFragment") as ColorPickerDialog
        val picker = dialog.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.canvas_picker)
        idleUntil { picker.width > 0 }
        val now = SystemClock.uptimeMillis()
        // the top right corner of the picker is full red
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, picker.width - 1f, 0f, 0))
        dialog.requireView().findViewById<View>(R.id.btn_ok).performClick()
        idle()
        val picked = dialog.selectedColor
        assertTrue(Color.red(picked) > 200 && Color.green(picked) < 60)
        assertEquals(listOf(picked, picked), activity.backgroundColours())
    }

    @Test
    fun colourSheetReportsAPresetColourAFixedColourAndAGradient() {
        val activity = Robolectric.buildActivity(EditorActivity::class.java).setup().get()
        val picked = ArrayList<List<Int>>()
        fun open(first: Int): View {
            val sheet = SelreVioFragment(first) { picked += it }
            sheet.show(activity.supportFragmentManager, "sheet")
            idle()
            return sheet.requireView()
        }
        val swatches = ArrayList<View>()
        open(1).findViewsWithText(swatches, "#2980B9", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        swatches.single().performClick()
        idle()
        open(2).findViewById<RecyclerView>(R.id.second_list).tapItem(2, R.id.image)
        // from the presets to the fixed colours, then a gradient
        val sheet = open(1)
        val more = ArrayList<View>().also { sheet.findViewsWithText(it, "More", View.FIND_VIEWS_WITH_TEXT) }
        more.single().performClick()
        idle()
        sheet.findViewById<RecyclerView>(R.id.third_list).tapItem(0, R.id.image)
        assertEquals(listOf(listOf(Color.parseColor("#2980B9")), listOf(Color.parseColor("#D63031")),
            listOf(Color.parseColor("#FF9A9E"), Color.parseColor("#FAD0C4"))), picked)
    }

    @Test
    fun gradientPresetSetsAGradientBackground() {
        val (activity, gradient) = openTool(GradientColorFragment())
        val list = gradient.requireView().findViewById<RecyclerView>(R.id.colors_view)
        // the presets are the gradient pairs, not the solid colours
        idleUntil { list.adapter!!.itemCount == 6 }
        list.tapItem(0, R.id.txt_end)
        assertEquals(listOf(Color.parseColor("#FF9A9E"), Color.parseColor("#FAD0C4")), activity.backgroundColours())
    }

    @Test
    fun customGradientTakesAPickedStartColourAndUndoes() {
        val (activity, gradient) = openTool(GradientColorFragment())
        val before = activity.background.getDrawable()
        gradient.requireView().findViewById<View>(R.id.btn_color_picker).performLongClick()
        idle()
        val dialog = gradient.childFragmentManager.findFragmentByTag("GradientColorDialog") as GradientColorDialog
        dialog.requireView().findViewById<View>(R.id.btn_start_color).performClick()
        idle()
        val picker = gradient.childFragmentManager.findFragmentByTag("ColorPickerDialogFragment") as ColorPickerDialog
        val canvas = picker.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.canvas_picker)
        idleUntil { canvas.width > 0 }
        val now = SystemClock.uptimeMillis()
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, canvas.width - 1f, 0f, 0))
        picker.requireView().findViewById<View>(R.id.btn_ok).performClick()
        idle()
        dialog.requireView().findViewById<View>(R.id.txt_ok).performClick()
        idle()
        // the picked start, then the default end stop
        assertEquals(listOf(picker.selectedColor, activity.getColor(R.color.purple_A400)), activity.backgroundColours())
        activity.binding.undoButton.performClick()
        assertSame(before, activity.background.getDrawable())
    }

    @Test
    fun imageFromTheDeviceBecomesTheBackground() {
        val (activity, _) = openTool(BackgroundImagePickerFragment())
        assertEquals(MediaPickerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val file = File(activity.cacheDir, "picked.png")
        FileOutputStream(file).use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val before = activity.background.getDrawable()
        MediaPickerActivity.callback!!.onUrisSelected(listOf(Uri.fromFile(file)))
        idleUntil { activity.background.getDrawable() !== before }
        assertTrue(activity.background.getDrawable() is BitmapDrawable)
        activity.binding.undoButton.performClick()
        assertSame(before, activity.background.getDrawable())
    }

    @Test
    fun photoFoundBySearchingAWordBecomesTheBackground() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as EditorTestApp
        val viewModel = BackgroundViewModel(ElementRepositoryAdapter(app.elements, 0), ElementRepositoryOwner(app.elements), ElementRepositoryAdapter(app.elements, 1))
        UnsplashSearchCoroutine(viewModel, "sea").execute()
        val found = viewModel.patterns.value.data!!
        // the first page is page 1 of the search
        assertEquals((app.elements.loadPreview("sea", 1) as Result.Success).data.map { it.id }, found.map { it.id })
        assertTrue(found.isNotEmpty() && found.all { it.description!!.startsWith("sea") })

        val (activity, _) = openTool(BackgroundFragment())
        val before = activity.background.getDrawable()
        ChangeCanvasBackgroundAction(activity.viewModel, Uri.parse(found[0].urls.small), activity.background).invoke()
        idleUntil { activity.background.getDrawable() !== before }
        assertNotSame(before, activity.background.getDrawable())
    }

    @Test
    fun aNextPageThatFailsWithoutAnExceptionReportsItsReason() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as EditorTestApp
        // page 1 from the stand-in, then the network is gone
        val offline = object : ColorRepository {
            override fun fetchSolids() = app.elements.recentQueries()
            override val remote = ColorRepository.PhotoSearch { query, page ->
                if (page == 1) app.elements.loadPreview(query, page) else Result.Error(Failure.NetworkFailure("offline"))
            }
            override suspend fun trackDownload(location: String) = app.elements.trackDownload(location)
        }
        val viewModel = BackgroundViewModel(offline, ElementRepositoryOwner(app.elements), offline)
        UnsplashSearchCoroutine(viewModel, "sea").execute()
        UnsplashNextPageCoroutine(viewModel).execute()
        assertEquals("offline", (viewModel.patterns.value as LoadState.Error).exception!!.message)
        assertEquals(2, viewModel.selectedTab)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = BackendStub.pointAppAtStub()
    }
}
