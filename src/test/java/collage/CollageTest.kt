package collage

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.melbera.ui.CollageDialog
import com.melbera.presentation.screen.editor.EditorActivity
import com.example.collageview.CollageView
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import launcher.canvasColour
import launcher.idle
import launcher.idleUntil
import launcher.newDesign
import launcher.newDesignHandle
import launcher.picture
import launcher.press
import launcher.slideTo
import launcher.startMain
import launcher.tapFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J22: the collage maker, opened from a new design's features list; the collage it makes becomes the canvas's background. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealMediaBitmaps::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageTest {
    private fun <T : View> View.panel(button: Int, id: Int): T {
        findViewById<View>(button).performClick()
        idleUntil { findViewById<T>(id) != null }
        return findViewById(id)
    }

    private fun EditorActivity.collageMaker(): View {
        tapFeature("Collage")
        val dialog = supportFragmentManager.fragments.filterIsInstance<CollageDialog>().single()
        idleUntil { dialog.collagesList.isNotEmpty() }
        return dialog.requireView()
    }

    @Test
    fun twoPhotosInALayoutWithThicknessCornersAndAColourMakeTheCanvasBackground() {
        val editor = startMain().newDesign()
        val view = editor.collageMaker()
        // the layout list previews the 25 layouts; the third is two halves side by side
        val layouts = view.panel<RecyclerView>(R.id.btn_collage_list, R.id.recycler_view)
        idleUntil { layouts.adapter?.itemCount == 25 && layouts.findViewHolderForAdapterPosition(2) != null }
        layouts.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.collage_layout).performClick()
        val slots = view.findViewById<CollageView>(R.id.collage_canvas_view)
        val (w, h) = slots.width.toFloat() to slots.height.toFloat()
        // a double tap on a slot asks the picker for its photo
        for ((x, colour) in listOf(w / 4 to Color.RED, w * 3 / 4 to Color.BLUE)) {
            repeat(2) { slots.press(MotionEvent.ACTION_DOWN, x, h / 2); slots.press(MotionEvent.ACTION_UP, x, h / 2) }
            assertEquals(MediaPickerActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
            MediaPickerActivity.callback!!.onUrisSelected(listOf(editor.picture(colour, 600, 600)))
        }
        // thickness 20: each slot keeps 80% of its space; corners 30: rounded by 60 px; the third colour between them
        view.panel<SeekBar>(R.id.btn_thickness, R.id.seek_bar_id).slideTo(0.2f)
        view.panel<SeekBar>(R.id.btn_corner, R.id.seek_bar_corner).slideTo(0.3f)
        view.panel<ViewGroup>(R.id.btn_color, R.id.color_row).getChildAt(2).performClick()
        // the outlines' opacity, from per cent to alpha
        view.panel<SeekBar>(R.id.btn_opacity, R.id.seek_bar_id).slideTo(0.5f)
        assertEquals(127, slots.borderOpacity)

        view.findViewById<View>(R.id.img_share).performClick()
        idle()
        fun at(x: Float, y: Float) = editor.canvasColour((x / w * 1280).toInt(), (y / h * 720).toInt())
        assertEquals(Color.RED, at(w / 4, h / 2))
        assertEquals(Color.BLUE, at(w * 3 / 4, h / 2))
        val red = Color.parseColor("#D63031")
        assertEquals(red, at(w / 2, h / 2))
        // just inside a slot's rounded corner the colour shows, further in the photo
        assertEquals(red, at(w * 0.05f + 6, h * 0.1f + 6))
        assertEquals(Color.RED, at(w * 0.05f + 40, h * 0.1f + 40))

        // the next collage starts from the thickness and the corner each kept under its own setting
        val next = editor.collageMaker()
        assertEquals(20, next.panel<SeekBar>(R.id.btn_thickness, R.id.seek_bar_id).progress)
        assertEquals(30, next.panel<SeekBar>(R.id.btn_corner, R.id.seek_bar_corner).progress)
    }

    @Test
    fun eachPanelOutlivesARotationAndTheRestoredColoursPanelHoldsItsSwatches() {
        val editor = startMain().newDesignHandle()
        editor.get().collageMaker()
        fun view() = editor.get().supportFragmentManager.fragments.filterIsInstance<CollageDialog>().single().requireView()
        for ((button, id) in listOf(R.id.btn_collage_list to R.id.recycler_view, R.id.btn_thickness to R.id.seek_bar_id,
                R.id.btn_corner to R.id.seek_bar_corner, R.id.btn_opacity to R.id.seek_bar_id, R.id.btn_color to R.id.color_row)) {
            view().panel<View>(button, id)
            editor.recreate(); idle()
        }
        assertTrue(view().findViewById<ViewGroup>(R.id.color_row).childCount > 0)
    }
}
