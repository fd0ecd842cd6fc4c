package collage

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.charu.photo_frame_collage_maker.R
import app.editor.tools.EraserTool
import app.eraser.EraserDialogFragment
import com.velnonor.eraser.features.EraseView
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** J21: the eraser. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EraserTest {

    private fun View.stroke(x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..10) dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0))
    }

    private fun Bitmap.alphaAt(x: Int, y: Int) = Color.alpha(getPixel(x, y))

    @Test
    fun aStrokeErasesAndASizeChangeLeavesPastStrokesAsDrawn() {
        val view = EraseView(RuntimeEnvironment.getApplication(), null)
        view.canvasWidth = 100
        view.canvasHeight = 100
        view.measure(0, 0)
        view.layout(0, 0, 100, 100)
        view.background = android.graphics.drawable.ColorDrawable(Color.RED)
        view.setEraserSize(10f)
        view.stroke(10f, 50f, 90f, 50f)
        assertEquals(0, view.bitmap!!.alphaAt(50, 50))
        assertEquals(255, view.bitmap!!.alphaAt(50, 30))

        view.setEraserSize(80f)
        // The finished stroke keeps its 10 px: 20 px away nothing is erased
        assertEquals(255, view.bitmap!!.alphaAt(50, 30))
        view.stroke(10f, 20f, 90f, 20f)
        assertEquals(0, view.bitmap!!.alphaAt(50, 55))
    }

    @Test
    fun erasesAPickedImageRestoresItAndHandsThePngOn() {
        val images = TestImages(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        // The editor's eraser tool opens the sheet and takes the erased image's path
        val tool = EraserTool()
        var saved: String? = null
        tool.onPathPicked = { saved = it }
        val eraser = tool.getHost() as EraserDialogFragment
        eraser.show(host.supportFragmentManager, "eraser")
        settle { eraser.view != null }
        // The picker opens at once; the user picks a 200x200 red image
        assertEquals(MediaPickerActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        MediaPickerActivity.callback!!.onUrisSelected(listOf(images.place(Color.RED, 200, 200)))
        val canvas = eraser.requireView().findViewById<EraseView>(R.id.erase_canvas_view)
        settle { canvas.width == 180 } // shown at 0.9 of its size

        canvas.stroke(0f, 90f, 180f, 90f)
        assertEquals(0, canvas.bitmap!!.alphaAt(90, 90))

        // Restore asks first, then brings back the picked image untouched
        eraser.requireView().findViewById<View>(R.id.btn_restore).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { canvas.bitmap!!.alphaAt(90, 90) == 255 }

        canvas.stroke(0f, 90f, 180f, 90f)
        eraser.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.nav_compare, 0)
        val erased = BitmapFactory.decodeFile(saved!!)
        assertEquals(0, erased.alphaAt(90, 90))
        assertEquals(Color.RED, erased.getPixel(90, 20))
        settle { !eraser.isAdded }
    }
}
