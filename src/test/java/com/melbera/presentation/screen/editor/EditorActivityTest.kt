/*
 * Drives the editor from the launcher through its views and touch events. It covers a new blank
 * design at the default ratio, the zoom buttons and their limits, sharing a PNG, the exit sheet,
 * and a home template's layers. Touches go to the canvas at canvas coordinates. Handles are found
 * by index with handle(n). Each gesture and each button press becomes one history step, which the
 * undo and redo buttons then walk through.
 */
package com.melbera.presentation.screen.editor

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.charu.photo_frame_collage_maker.R
import app.state.ConnectionState
import image.BackgroundImage
import launcher.idle
import launcher.handle
import launcher.idleUntil
import launcher.newDesign
import launcher.openHomeTemplate
import launcher.startMain
import launcher.tap
import launcher.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.ViewUtils

/** The editor from the launcher (a new design, or a home template) driven through its views. */
@RunWith(RobolectricTestRunner::class)
class EditorActivityTest {
    /**
     * A new design is 1280x720, and the canvas view keeps that ratio within 0.05. Both history
     * buttons start disabled.
     */
    @Test
    fun aNewDesignOpensBlankAtTheDefaultRatioZoomsWithinItsLimitsSharesAPngAndClosesOnlyOnDiscard() {
        val activity = startMain().newDesign()
        val b = activity.binding
        val canvas = b.canvasView
        assertEquals(1280, canvas.initialBitmapWidth)
        assertEquals(720, canvas.initialBitmapHeight)
        assertEquals(1280f / 720f, canvas.width.toFloat() / canvas.height, 0.05f)
        assertFalse(b.undoButton.isEnabled || b.redoButton.isEnabled)
        // with nothing but the background, a drag where no handle is drawn leaves it as it is
        canvas.touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        canvas.touch(MotionEvent.ACTION_MOVE, 200f, 200f)
        canvas.touch(MotionEvent.ACTION_UP, 200f, 200f)
        // No handle lies under (10, 10) and the background is not selected, so the drag never
        // moves it.
        assertTrue(canvas.backgroundSticker.matrix.isIdentity)

        // Twelve presses run into the upper limit: zoomScale stops at 200, which is a canvas scale
        // of 2.0. At the limit the zoom-in button gets a colour filter.
        repeat(12) { b.zoomIn.performClick() }
        assertEquals(200, activity.zoomScale)
        assertEquals(2f, canvas.scale, 0.001f)
        assertTrue(b.zoomIn.colorFilter != null)
        // Each press changes zoomScale by 10, so one zoom-out from 200 gives 190 and clears the
        // zoom-in filter.
        b.zoomOut.performClick()
        assertEquals(190, activity.zoomScale)
        assertEquals(null, b.zoomIn.colorFilter)
        // Twenty presses from 190 would go below zero, but zoomScale stops at 50 and the zoom-out
        // button is filtered.
        repeat(20) { b.zoomOut.performClick() }
        assertEquals(50, activity.zoomScale)
        assertTrue(b.zoomOut.colorFilter != null)
        b.zoomIn.performClick()
        assertEquals(null, b.zoomOut.colorFilter)

        b.shareButton.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The started activity wraps the ACTION_SEND intent in EXTRA_INTENT. The image Uri comes
        // from the app's FileProvider and is readable through the content resolver.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("app.charu.photo_frame_collage_maker.fileprovider", uri.authority)
        val bytes = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // 0x89 is the first byte of the PNG signature. The decoded image is 1500 px wide, wider
        // than the 1280 canvas.
        assertEquals(0x89.toByte(), bytes[0])
        assertEquals(1500, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)

        // Opens the exit sheet from the home button and presses one of its buttons. R.id.cancel
        // leaves the activity running and R.id.cancel_id finishes it.
        fun exit(button: Int) {
            b.homeButton.performClick(); idle()
            (activity.supportFragmentManager.findFragmentByTag("ExitBottomSheetDialog") as DialogFragment)
                .requireView().findViewById<View>(button).performClick(); idle()
        }
        exit(R.id.cancel)
        assertFalse(activity.isFinishing)
        exit(R.id.cancel_id)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTemplateLayerIsSelectedDraggedSnappedRotatedDeletedAndEachStepUndoneAndRedone() {
        val activity = startMain().openHomeTemplate()
        val b = activity.binding
        val canvas = b.canvasView
        // The layer 120 wide, centred at (960, 120).
        val dot = canvas.stickerArrayList.filterIsInstance<BackgroundImage>().single { it.width == 120.0 }
        canvas.tap(960f, 120f)
        assertSame(dot, canvas.currentSticker.value)

        // dragged from its centre (960,120): it follows the finger, and snaps to the middle line near it
        canvas.touch(MotionEvent.ACTION_DOWN, 960f, 120f)
        canvas.touch(MotionEvent.ACTION_MOVE, 700f, 200f)
        assertEquals(700f, dot.center.x, 1f)
        // x = 545 is within 5 px of 540, so the dot snaps there. At x = 600 it is 60 px off and
        // follows the finger exactly.
        canvas.touch(MotionEvent.ACTION_MOVE, 545f, 300f)
        assertEquals(540f, dot.center.x, 1f)
        canvas.touch(MotionEvent.ACTION_MOVE, 600f, 300f)
        canvas.touch(MotionEvent.ACTION_UP, 600f, 300f)
        assertEquals(600f, dot.center.x, 1f)
        assertEquals(300f, dot.center.y, 1f)

        // the rotate handle turns it about its centre, a quarter turn here
        val (rx, ry) = canvas.handle(4).let { it.x to it.y }
        canvas.touch(MotionEvent.ACTION_DOWN, rx, ry)
        // Turns the handle's offset from the centre (600, 300) by a quarter: (dx, dy) goes to
        // (-dy, dx). So the finger ends 90 degrees further round at the same distance.
        canvas.touch(MotionEvent.ACTION_MOVE, 600f - (ry - 300f), 300f + (rx - 600f))
        canvas.touch(MotionEvent.ACTION_UP, 600f - (ry - 300f), 300f + (rx - 600f))
        assertEquals(90f, ViewUtils.getRotationAngle(dot.matrix), 0.5f)

        // the delete handle hides it
        canvas.handle(5).let { canvas.tap(it.x, it.y) }
        assertEquals(ConnectionState.INACTIVE, dot.connectionState)

        // Three undos walk back delete, rotate and drag in that order. Three redos replay them
        // forward, after which only undo stays enabled.
        b.undoButton.performClick()
        assertEquals(ConnectionState.ACTIVE, dot.connectionState)
        b.undoButton.performClick()
        assertEquals(0f, ViewUtils.getRotationAngle(dot.matrix), 0.5f)
        b.undoButton.performClick()
        assertEquals(960f, dot.center.x, 1f)
        b.redoButton.performClick()
        assertEquals(600f, dot.center.x, 1f)
        b.redoButton.performClick()
        assertEquals(90f, ViewUtils.getRotationAngle(dot.matrix), 0.5f)
        b.redoButton.performClick()
        assertEquals(ConnectionState.INACTIVE, dot.connectionState)
        assertFalse(b.redoButton.isEnabled)
        assertTrue(b.undoButton.isEnabled)
    }

    @Test
    fun theLayersPanelListsReordersAndHidesTheTemplatesLayers() {
        val activity = startMain().openHomeTemplate()
        val canvas = activity.binding.canvasView
        activity.binding.layerToggle.performClick(); idle()
        val panel = activity.binding.layerView
        assertEquals(View.VISIBLE, panel.visibility)
        fun row(index: Int, button: Int) {
            idle()
            panel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            panel.layout(0, 0, 200, 1200)
            panel.getChildAt(index).findViewById<View>(button).performClick(); idle()
        }
        val layers = activity.layers.toList()
        assertEquals(4, layers.size)
        // The two lowest-zIndex layers; after the swap, second gets the lower zIndex and is listed
        // first.
        val (first, second) = layers

        // the second row moves up: the two swap places; the first row has nothing above it
        row(1, R.id.arrow_up)
        assertTrue(second.zIndex < first.zIndex)
        assertEquals(listOf(second, first), activity.layers.take(2))
        // The top row has no row above it, so pressing up on it changes nothing.
        row(0, R.id.arrow_up)
        assertEquals(listOf(second, first), activity.layers.take(2))
        // One undo restores the full original order of all four layers.
        activity.binding.undoButton.performClick()
        assertEquals(layers, activity.layers)

        // the dot, hidden, is not hit where it lies over the photo
        val dot = layers.single { it.width == 120.0 }
        row(layers.indexOf(dot), R.id.hide)
        assertTrue(dot.isHidden)
        // (920, 160) falls inside the dot, which spans 900 to 1020 by 60 to 180. Since the dot is
        // hidden, the tap selects the 800-wide photo beneath it.
        canvas.tap(920f, 160f)
        assertSame(layers.single { it.width == 800.0 }, canvas.currentSticker.value)
    }
}
