package collage

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView
import android.widget.SeekBar
import app.charu.photo_frame_collage_maker.R
import app.common.helpers.PathUtils
import app.melbera.ui.CollageDialog
import app.editor.tools.CollageTool
import app.prefs.Resource
import collagedata.PageSourceAdapter
import com.example.collage.collage_list.CollageViewModel
import com.example.collageview.CollageView
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import paging.PageSourceImpl
import points.PointList

/** J22: the collage maker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApp::class, shadows = [RealMediaBitmaps::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageTest {

    @Test
    fun thePageSourceBuildsTheLayoutsAtThePreviewSize() {
        val viewModel = CollageViewModel(PageSourceAdapter(PageSourceImpl()))
        viewModel.loadCollages(300, 200)
        settle { viewModel.state.value is Resource.Success }
        val layouts = viewModel.state.value.data!!
        assertEquals(25, layouts.size)
        assertTrue(layouts.all { slots -> slots.all { s -> s.points.all { it.x in 0f..300f && it.y in 0f..200f } } })
        // Layout 9 is four quarters: each quarter's centre lies in exactly one slot
        val quarters = layouts[9]
        for (centre in listOf(PointF(75f, 50f), PointF(225f, 50f), PointF(225f, 150f), PointF(75f, 150f)))
            assertEquals(1, quarters.count { PathUtils.isPointInPolygon(it.points, centre) })
    }

    private fun View.doubleTap(x: Float, y: Float) = repeat(2) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun fillsTwoSlotsFromPickedImagesAndExportsWithThicknessAndCorners() {
        val images = TestImages(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        // The editor's collage tool opens the dialog and takes the exported collage's path
        val tool = CollageTool()
        var exported: String? = null
        tool.onPathPicked = { exported = it }
        val dialog = tool.getHost() as CollageDialog
        dialog.show(host.supportFragmentManager, "CollageDialog")
        settle { dialog.collagesList.isNotEmpty() }
        assertEquals(25, dialog.collagesList.size)

        // The layout list hands over layout 2: two halves side by side
        dialog.onItemClick(2)
        val canvas = dialog.requireView().findViewById<CollageView>(R.id.collage_canvas_view)
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        for ((x, colour) in listOf(w / 4 to Color.RED, w * 3 / 4 to Color.BLUE)) {
            canvas.doubleTap(x, h / 2)
            MediaPickerActivity.callback!!.onUrisSelected(listOf(images.place(colour, 600, 600)))
        }

        // Thickness 20: each slot keeps 80% of its space; corners 30: rounded by 60 px
        dialog.requireView().findViewById<View>(R.id.btn_thickness).performClick()
        settle { dialog.view?.findViewById<SeekBar>(R.id.seek_bar_id) != null }
        dialog.requireView().findViewById<SeekBar>(R.id.seek_bar_id).progress = 20
        dialog.requireView().findViewById<View>(R.id.btn_corner).performClick()
        settle { dialog.view?.findViewById<SeekBar>(R.id.seek_bar_corner) != null }
        dialog.requireView().findViewById<SeekBar>(R.id.seek_bar_corner).progress = 30

        dialog.requireView().findViewById<View>(R.id.img_share).performClick()
        assertNotNull(exported)
        settle { !dialog.isAdded }
        val collage = BitmapFactory.decodeFile(exported)
        assertEquals(Color.RED, collage.getPixel((w / 4).toInt(), (h / 2).toInt()))
        assertEquals(Color.BLUE, collage.getPixel((w * 3 / 4).toInt(), (h / 2).toInt()))
        // Between the slots the background shows, and so it does just inside a rounded corner
        assertEquals(Color.WHITE, collage.getPixel((w / 2).toInt(), (h / 2).toInt()))
        val left = (w / 2 * 0.1f).toInt()
        val top = (h * 0.1f).toInt()
        assertEquals(Color.WHITE, collage.getPixel(left + 6, top + 6))
        assertEquals(Color.RED, collage.getPixel(left + 40, top + 40))
    }

    @Test
    fun theLayoutListAndColourPanelsChangeTheCanvas() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val dialog = CollageDialog()
        dialog.show(host.supportFragmentManager, "CollageDialog")
        settle { dialog.collagesList.isNotEmpty() }
        val canvas = dialog.requireView().findViewById<CollageView>(R.id.collage_canvas_view)
        assertEquals(1, canvas.stickers.size)

        // The list shows a preview of each layout; a tap on the fourth puts its three slots on the canvas
        dialog.requireView().findViewById<View>(R.id.btn_collage_list).performClick()
        val list = { dialog.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        settle { (list()?.adapter?.itemCount ?: 0) == 25 && list()!!.findViewHolderForAdapterPosition(3) != null }
        list()!!.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.collage_layout).performClick()
        assertEquals(3, canvas.stickers.size)

        // The colour panel lists the palette; a tap sets the collage's background
        dialog.requireView().findViewById<View>(R.id.btn_color).performClick()
        val row = { dialog.view?.findViewById<ViewGroup>(R.id.color_row) }
        settle { (row()?.childCount ?: 0) > 2 }
        row()!!.getChildAt(2).performClick()
        assertEquals(Color.parseColor("#D63031"), (canvas.background as ColorDrawable).color)
    }

    @Test
    fun panelsGiveOpacityAsAlphaAndTheCornerKeepsItsOwnSetting() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val dialog = CollageDialog()
        dialog.show(host.supportFragmentManager, "CollageDialog")
        settle { dialog.collagesList.isNotEmpty() }
        val canvas = dialog.requireView().findViewById<CollageView>(R.id.collage_canvas_view)
        fun open(button: Int, seekBar: Int): SeekBar {
            dialog.requireView().findViewById<View>(button).performClick()
            settle { dialog.view?.findViewById<SeekBar>(seekBar) != null }
            return dialog.requireView().findViewById(seekBar)
        }
        val opacity = open(R.id.btn_opacity, R.id.seek_bar_id)
        opacity.progress = 50
        assertEquals(127, canvas.borderOpacity)
        opacity.progress = 100
        assertEquals(255, canvas.borderOpacity)

        // A drag on the corner slider is kept under the corner's key, not the thickness's
        val corner = open(R.id.btn_corner, R.id.seek_bar_corner)
        val t = SystemClock.uptimeMillis()
        corner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, corner.width / 2f, corner.height / 2f, 0))
        corner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, corner.width / 2f, corner.height / 2f, 0))
        val prefs = host.getSharedPreferences("MY_COLLAGE_SHARED_PREF", 0)
        assertEquals(corner.progress, prefs.getInt("_CurrentCollageCorner", -1))
        assertTrue(corner.progress != 8)
        assertTrue(!prefs.contains("_CurrentCollageThickness"))
        assertEquals(corner.progress * 2f, canvas.cornerRound)
    }
}
