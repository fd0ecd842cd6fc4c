/*
 * Checks the eraser at two levels. The first test builds an EraseView by hand, feeds it strokes as
 * touches and reads back the alpha of its bitmap. The second test runs the whole flow from the
 * editor's Eraser feature: it goes through the media picker, erases, confirms a restore and erases
 * again. It ends with the erased picture placed on the canvas as an ImageSticker. Running at
 * xxhdpi makes any density scaling of the picked image show up in the sizes of the layer and the
 * bitmap.
 */
package collage

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.charu.photo_frame_collage_maker.R
import app.eraser.EraserDialogFragment
import com.velnonor.eraser.features.EraseView
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import image.ImageSticker
import java.io.File
import launcher.idleUntil
import launcher.newDesign
import launcher.opened
import launcher.startMain
import launcher.tapFeature
import launcher.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** J21: the eraser. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EraserTest {

    /**
     * Alpha of one pixel: 0 means fully erased and 255 means untouched, the only two values the
     * tests expect.
     */
    private fun Bitmap.alphaAt(x: Int, y: Int) = Color.alpha(getPixel(x, y))

    /**
     * Uses a bare EraseView with no activity, so canvas size, measure, layout and background are
     * all set by hand before the first stroke.
     */
    @Test
    fun aStrokeErasesAndASizeChangeLeavesPastStrokesAsDrawn() {
        val view = EraseView(RuntimeEnvironment.getApplication(), null)
        view.canvasWidth = 100
        view.canvasHeight = 100
        view.measure(0, 0)
        // Lays the view out at the same 100x100 as its canvas size, so touch coordinates and
        // bitmap pixels line up one to one.
        view.layout(0, 0, 100, 100)
        view.background = ColorDrawable(Color.RED)
        view.setEraserSize(10f)
        // A horizontal stroke along y = 50 from x = 10 to 90. The point (50, 50) lies on it and
        // (50, 30) lies 20 px off it, outside a size-10 eraser.
        view.touch(10f, 50f, 90f, 50f)
        assertEquals(0, view.bitmap!!.alphaAt(50, 50))
        assertEquals(255, view.bitmap!!.alphaAt(50, 30))

        // Enlarges the eraser after the stroke has ended. The next assertion shows the size
        // applies only to later strokes.
        view.setEraserSize(80f)
        // The finished stroke keeps its 10 px: 20 px away nothing is erased
        assertEquals(255, view.bitmap!!.alphaAt(50, 30))
        // A new stroke along y = 20 with size 80. The point (50, 55) is 35 px from that line but
        // still erased, so the new size is in effect.
        view.touch(10f, 20f, 90f, 20f)
        assertEquals(0, view.bitmap!!.alphaAt(50, 55))
    }

    /** On an xxhdpi screen, where a picture sized by density would shrink to a third. */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun aPickedImageErasedRestoredAndErasedAgainIsAddedAtItsPixelSize() {
        // Media read permissions are granted before the feature is tapped, so the picker can open
        // without asking.
        val editor = startMain().newDesign()
        shadowOf(editor.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        editor.tapFeature("Eraser")
        // single() also asserts that exactly one eraser dialog is showing.
        val eraser = editor.supportFragmentManager.fragments.filterIsInstance<EraserDialogFragment>().single()
        // The picker opens at once; the system's document picker hands back a 200x200 red image
        val picker: MediaPickerActivity = editor.opened()
        // The default button hands off to the system picker. Its started-for-result intent is
        // answered below with a file Uri for a 200x200 picture written to the cache.
        picker.binding.btnDefaultPicker.performClick()
        val red = File(editor.cacheDir, "red.png")
        red.outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(red)))
        val canvas = eraser.requireView().findViewById<EraseView>(R.id.erase_canvas_view)
        // 180 is 0.9 of the 200 px picture.
        idleUntil { canvas.width == 180 } // shown at 0.9 of its size

        // Erases across the middle row of the 180 px view, so its centre pixel (90, 90) becomes
        // transparent.
        canvas.touch(0f, 90f, 180f, 90f)
        assertEquals(0, canvas.bitmap!!.alphaAt(90, 90))
        // Restore asks first, then brings back the picked image untouched
        eraser.requireView().findViewById<View>(R.id.btn_restore).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The restore runs asynchronously, so the test waits until the centre pixel is opaque
        // again.
        idleUntil { canvas.bitmap!!.alphaAt(90, 90) == 255 }

        // Erases the restored picture again; the final layer must carry this second erase.
        canvas.touch(0f, 90f, 180f, 90f)
        // The toolbar's compare item closes the eraser and hands the result to the editor. The
        // test then waits until the dialog is gone and an ImageSticker is on the canvas.
        eraser.requireView().findViewById<Toolbar>(R.id.toolbar).findViewById<View>(R.id.nav_compare).performClick()
        idleUntil { !eraser.isAdded && editor.binding.canvasView.stickerArrayList.any { it is ImageSticker } }
        val layer = editor.binding.canvasView.stickerArrayList.filterIsInstance<ImageSticker>().single()
        val erased = (layer.getDrawable() as BitmapDrawable).bitmap
        // The centre is transparent while (90, 20), away from the stroke, is still fully red. So
        // the layer holds the erased bitmap, not the restored one.
        assertEquals(0, erased.alphaAt(90, 90))
        assertEquals(Color.RED, erased.getPixel(90, 20))
        // Both the layer and its bitmap are 180 wide. A density-scaled size at xxhdpi would be a
        // third of that, 60.
        assertEquals(listOf(180.0, 180.0), listOf(layer.width, layer.height))
        assertEquals(180, erased.width)
    }
}
