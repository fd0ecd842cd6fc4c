package editor.text.widget

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R
import app.sticker.action.ShowStickerAction
import backendstub.BackendStub
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.EditorTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sticker.TextSticker

/** The text's font, colour, outline and background sheets: each changes the selected text, and undo restores it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditorTestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextStyleToolsTest {

    private val activity: EditorActivity =
        Robolectric.buildActivity(EditorActivity::class.java).setup().get().also { idle() }

    private fun idle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A text layer added and selected by a tap, as the editor does. */
    private fun addText(): TextSticker = TextSticker().also { sticker ->
        activity.viewModel.handleAction(ShowStickerAction(sticker))
        idle()
        val canvas = activity.binding.canvasView
        val f = canvas.scale * canvas.scaleFactor
        val c = sticker.computeCenter()
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, c.x * f, c.y * f, 0))
        }
        idle()
        assertSame(sticker, canvas.currentSticker.value)
    }

    private fun undo() {
        activity.binding.undoButton.performClick()
        idle()
    }

    /** Opens a tool sheet as its panel does: added to the tool container, on the back stack. */
    private fun <T : Fragment> open(fragment: T): T {
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container_view, fragment)
            .addToBackStack(fragment::class.simpleName).commit()
        idle()
        return fragment
    }

    /** Lays the list out so that its rows exist, then taps the row. */
    private fun androidx.recyclerview.widget.RecyclerView.tap(position: Int, id: Int) {
        measure(1000, 1000)
        layout(0, 0, 1000, 1000)
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(id).performClick()
        idle()
    }

    private fun SeekBar.drag(listener: SeekBar.OnSeekBarChangeListener, to: Int) {
        listener.onStartTrackingTouch(this)
        progress = to
        listener.onProgressChanged(this, to, true)
        listener.onStopTrackingTouch(this)
        idle()
    }

    @Test
    fun strokeSliderAndColourRowSetTheOutlineAndUndoRestoresEach() {
        val text = addText()
        val stroke = open(TextFeatureStrokeFragment())
        stroke.binding!!.inputSeekBar.drag(StrokeSeekBarListener(stroke), 12)
        assertEquals(6f, text.strokePaint.strokeWidth)
        // the outline is drawn around the glyphs: at the text's size
        assertEquals(text.textPaint.textSize, text.strokePaint.textSize)

        val colors = stroke.colorList().colors
        assertTrue(colors.isNotEmpty())
        val red = colors.indexOf("#D63031")
        stroke.binding!!.colorsView.tap(red, R.id.color)
        assertEquals(Color.parseColor("#D63031"), text.strokePaint.color)

        undo()
        assertEquals(Color.BLACK, text.strokePaint.color)
        undo()
        assertEquals(0f, text.strokePaint.strokeWidth)
    }

    /** Waits for work off the main thread (an image load) until the check holds. */
    private fun awaitTrue(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) idle()
        assertTrue(check())
    }

    @Test
    fun aBackgroundImageFillsBehindTheTextAndUndoClearsIt() {
        val text = addText()
        val sheet = open(TextFeatureBackgroundFragment())
        val backgrounds = sheet.backgroundList().backgrounds
        assertTrue(backgrounds.any { it.endsWith("textBackground/sky.png") })
        val sky = backgrounds.indexOfFirst { it.endsWith("sky.png") }
        sheet.sheetBinding()!!.backgroundsView.tap(sky, R.id.background)
        awaitTrue { text.bitmap != null }
        assertEquals(Color.rgb(79, 195, 247), text.bitmap!!.getPixel(0, 0))

        undo()
        assertEquals(0, Color.alpha(text.bitmap!!.getPixel(0, 0)))
    }

    @Test
    fun aFontOfTheListIsDownloadedAndSetOnTheTextAndUndoRestoresIt() {
        val text = addText()
        val sheet = open(TextFontFragment())
        val list = sheet.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        awaitTrue { list.adapter!!.itemCount > 0 }
        list.tap(0, R.id.container)
        awaitTrue { text.typeface !== android.graphics.Typeface.DEFAULT }
        val file = java.io.File(app.ui2.MiscUtils.getFontsDir(activity.filesDir)).listFiles()!!.single()
        assertTrue(file.name.endsWith(".ttf"))
        assertTrue(text.fontPath!!.startsWith("http"))

        undo()
        undo()
        assertSame(android.graphics.Typeface.DEFAULT, text.typeface)
        assertTrue(text.fontPath.isNullOrEmpty())
    }

    @Test
    fun aColourPickedOnTheSheetColoursTheTextAndUndoRestoresIt() {
        val text = addText()
        val sheet = open(TextFeatureColorFragment())
        val picker = sheet.childFragmentManager.fragments.filterIsInstance<app.colorpicker.SelreVioFragment>().single().getBinding()
        val canvas = picker.canvasPicker
        val now = SystemClock.uptimeMillis()
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, canvas.width / 2f, canvas.height / 4f, 0))
        idle()
        val picked = java.lang.Long.parseLong(picker.textColorValue.text.substring(1), 16).toInt()
        assertTrue(picked != Color.BLACK)
        assertEquals(picked, text.textPaint.color)

        undo()
        assertEquals(Color.BLACK, text.textPaint.color)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = BackendStub.pointAppAtStub()
    }
}
