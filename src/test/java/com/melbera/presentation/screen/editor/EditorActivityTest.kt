package com.melbera.presentation.screen.editor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.state.ConnectionState
import app.sticker.action.ShowStickerAction
import image.BackgroundImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EditorTestApp::class)
class EditorActivityTest {

    private fun open(): ActivityController<EditorActivity> =
        Robolectric.buildActivity(EditorActivity::class.java).setup().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun EditorActivity.addSquare(): BackgroundImage {
        val sticker = BackgroundImage().apply {
            width = 200.0
            height = 200.0
            setDrawable(ColorDrawable(Color.RED))
        }
        viewModel.handleAction(ShowStickerAction(sticker))
        shadowOf(Looper.getMainLooper()).idle()
        return sticker
    }

    private fun CanvasView.touch(action: Int, x: Float, y: Float) {
        val f = scale * scaleFactor
        val now = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * f, y * f, 0))
    }

    @Test
    fun opensBlankCanvasSizedToTheDefaultRatio() {
        val activity = open().get()
        val canvas = activity.binding.canvasView
        assertEquals(1280, canvas.initialBitmapWidth)
        assertEquals(720, canvas.initialBitmapHeight)
        assertTrue(canvas.width > 0)
        assertEquals(1280f / 720f, canvas.width.toFloat() / canvas.height, 0.05f)
        assertFalse(activity.binding.undoButton.isEnabled)
        assertFalse(activity.binding.redoButton.isEnabled)
    }

    @Test
    fun stickerIsAddedDraggedDeletedAndEachStepUndoneAndRedone() {
        val activity = open().get()
        val canvas = activity.binding.canvasView
        val sticker = activity.addSquare()
        assertTrue(canvas.stickerArrayList.contains(sticker))
        assertTrue(activity.binding.undoButton.isEnabled)
        // a tap selects it
        canvas.touch(MotionEvent.ACTION_DOWN, 150f, 150f)
        canvas.touch(MotionEvent.ACTION_UP, 150f, 150f)
        assertSame(sticker, canvas.currentSticker.value)

        // drag from (150,150) to (450,350) in bitmap units
        canvas.touch(MotionEvent.ACTION_DOWN, 150f, 150f)
        canvas.touch(MotionEvent.ACTION_MOVE, 300f, 250f)
        val midway = FloatArray(9).also { sticker.matrix.getValues(it) }
        assertTrue("follows the finger", midway[2] > 100f)
        canvas.touch(MotionEvent.ACTION_MOVE, 450f, 350f)
        canvas.touch(MotionEvent.ACTION_UP, 450f, 350f)
        assertEquals(300f, sticker.center.x - 100f, 1f)
        assertEquals(200f, sticker.center.y - 100f, 1f)

        // the delete handle hides the sticker
        val delete = canvas.touchItems[5]
        canvas.invalidate()
        canvas.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(canvas.width, canvas.height, android.graphics.Bitmap.Config.ARGB_8888)))
        canvas.touch(MotionEvent.ACTION_DOWN, delete.position.x, delete.position.y)
        canvas.touch(MotionEvent.ACTION_UP, delete.position.x, delete.position.y)
        assertEquals(ConnectionState.INACTIVE, sticker.connectionState)

        activity.binding.undoButton.performClick()
        assertEquals(ConnectionState.ACTIVE, sticker.connectionState)
        activity.binding.undoButton.performClick()
        assertEquals(100f, sticker.center.x, 1f)
        activity.binding.redoButton.performClick()
        assertEquals(400f, sticker.center.x, 1f)
        activity.binding.redoButton.performClick()
        assertEquals(ConnectionState.INACTIVE, sticker.connectionState)
        assertFalse(activity.binding.redoButton.isEnabled)
        assertTrue(activity.binding.undoButton.isEnabled)
    }
}
