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

    private fun CanvasView.drawOnce() =
        draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)))

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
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
        // with nothing but the background, a touch where no handle is drawn leaves it as it is
        canvas.touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        canvas.touch(MotionEvent.ACTION_MOVE, 200f, 200f)
        canvas.touch(MotionEvent.ACTION_UP, 200f, 200f)
        assertTrue(canvas.backgroundSticker.matrix.isIdentity)
    }

    @Test
    fun zoomButtonsStepBetween50And200AndDimOnlyAtALimit() {
        val activity = open().get()
        val b = activity.binding
        repeat(12) { b.zoomIn.performClick() }
        assertEquals(200, activity.zoomScale)
        assertEquals(2f, b.canvasView.scale, 0.001f)
        assertTrue(b.zoomIn.colorFilter != null)
        b.zoomOut.performClick()
        assertEquals(190, activity.zoomScale)
        assertEquals(null, b.zoomIn.colorFilter)
        repeat(20) { b.zoomOut.performClick() }
        assertEquals(50, activity.zoomScale)
        assertTrue(b.zoomOut.colorFilter != null)
        b.zoomIn.performClick()
        assertEquals(null, b.zoomOut.colorFilter)
    }

    @Test
    fun exitDialogDiscardClosesTheEditor() {
        val activity = open().get()
        activity.binding.homeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ExitBottomSheetDialog") as androidx.fragment.app.DialogFragment
        dialog.requireView().findViewById<View>(app.charu.photo_frame_collage_maker.R.id.cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        activity.binding.homeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("ExitBottomSheetDialog") as androidx.fragment.app.DialogFragment)
            .requireView().findViewById<View>(app.charu.photo_frame_collage_maker.R.id.cancel_id).performClick()
        assertTrue(activity.isFinishing)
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

        // the rotate handle turns it about its centre (400,300), a quarter turn here
        canvas.drawOnce()
        val rotate = canvas.touchItems[4]
        val (rx, ry) = rotate.position.x to rotate.position.y
        canvas.touch(MotionEvent.ACTION_DOWN, rx, ry)
        canvas.touch(MotionEvent.ACTION_MOVE, 400f - (ry - 300f), 300f + (rx - 400f))
        canvas.touch(MotionEvent.ACTION_UP, 400f - (ry - 300f), 300f + (rx - 400f))
        assertEquals(90f, util.ViewUtils.getRotationAngle(sticker.matrix), 0.5f)

        // the delete handle hides the sticker
        canvas.drawOnce()
        val delete = canvas.touchItems[5]
        canvas.touch(MotionEvent.ACTION_DOWN, delete.position.x, delete.position.y)
        canvas.touch(MotionEvent.ACTION_UP, delete.position.x, delete.position.y)
        assertEquals(ConnectionState.INACTIVE, sticker.connectionState)

        activity.binding.undoButton.performClick()
        assertEquals(ConnectionState.ACTIVE, sticker.connectionState)
        activity.binding.undoButton.performClick()
        assertEquals(0f, util.ViewUtils.getRotationAngle(sticker.matrix), 0.5f)
        activity.binding.undoButton.performClick()
        assertEquals(100f, sticker.center.x, 1f)
        activity.binding.redoButton.performClick()
        assertEquals(400f, sticker.center.x, 1f)
        activity.binding.redoButton.performClick()
        assertEquals(90f, util.ViewUtils.getRotationAngle(sticker.matrix), 0.5f)
        activity.binding.redoButton.performClick()
        assertEquals(ConnectionState.INACTIVE, sticker.connectionState)
        assertFalse(activity.binding.redoButton.isEnabled)
        assertTrue(activity.binding.undoButton.isEnabled)
    }

    @Test
    fun layersPanelListsReordersAndHides() {
        val activity = open().get()
        val canvas = activity.binding.canvasView
        val first = activity.addSquare()
        val second = activity.addSquare()
        activity.binding.layerToggle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.binding.layerView
        assertEquals(View.VISIBLE, panel.visibility)
        fun relayout() {
            shadowOf(Looper.getMainLooper()).idle()
            panel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            panel.layout(0, 0, 200, 600)
        }
        relayout()
        assertEquals(listOf(first, second), activity.layers)

        // the second row moves up: the two swap places
        panel.getChildAt(1).findViewById<View>(app.charu.photo_frame_collage_maker.R.id.arrow_up).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(second.zIndex < first.zIndex)
        assertEquals(listOf(second, first), activity.layers)
        // the first row has nothing above it
        relayout()
        panel.getChildAt(0).findViewById<View>(app.charu.photo_frame_collage_maker.R.id.arrow_up).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(second, first), activity.layers)
        activity.binding.undoButton.performClick()
        assertTrue(first.zIndex < second.zIndex)
        assertEquals(listOf(first, second), activity.layers)

        relayout()
        panel.getChildAt(0).findViewById<View>(app.charu.photo_frame_collage_maker.R.id.hide).performClick()
        assertTrue(first.isHidden)
        canvas.touch(MotionEvent.ACTION_DOWN, 150f, 150f)
        canvas.touch(MotionEvent.ACTION_UP, 150f, 150f)
        assertSame("a hidden layer is not hit", second, canvas.currentSticker.value)
    }

    @Test
    fun savesTheCanvasAsJpegAtTheChosenSize() {
        val controller = open()
        val activity = controller.get()
        activity.addSquare()
        shadowOf(activity.application).grantPermissions(
            android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO
        )
        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, android.provider.MediaStore.AUTHORITY)

        activity.binding.downloadButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DownloadDialog") as androidx.fragment.app.DialogFragment
        val view = dialog.requireView()
        view.findViewById<View>(app.charu.photo_frame_collage_maker.R.id.radio_button_jpg).performClick()
        val sizes = view.findViewById<com.google.android.material.textfield.TextInputLayout>(app.charu.photo_frame_collage_maker.R.id.input_layout)
            .editText as android.widget.AutoCompleteTextView
        sizes.onItemClickListener.onItemClick(null, null, 0, 0)
        view.findViewById<View>(app.charu.photo_frame_collage_maker.R.id.btn_download).performClick()
        idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }

        val values = media.rows.single()
        assertEquals("image/jpeg", values.getAsString(android.provider.MediaStore.Images.Media.MIME_TYPE))
        assertEquals("Pictures/Thumbnail_maker", values.getAsString(android.provider.MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(values.getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME).endsWith(".JPEG"))
        val bytes = media.file(1).readBytes()
        assertEquals(0xFF.toByte(), bytes[0]); assertEquals(0xD8.toByte(), bytes[1])
        val bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(854, bitmap.width)
        assertEquals(480f, bitmap.height.toFloat(), 2f)
        idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Saved thumbnail to your Gallery..", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sharesAPngThroughTheFileProvider() {
        val activity = open().get()
        activity.addSquare()
        activity.binding.shareButton.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertEquals(android.content.Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals("app.charu.photo_frame_collage_maker.fileprovider", uri.authority)
        val bytes = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertEquals(1500, android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
        assertEquals(0x89.toByte(), bytes[0])
    }

    @Test
    fun reopensADraftWithItsSizeBackgroundAndLayers() {
        val activity = open().get()
        val dir = activity.cacheDir
        fun png(name: String, w: Int, h: Int, color: Int) = java.io.File(dir, name).also { f ->
            f.outputStream().use {
                android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
                    .apply { eraseColor(color) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
            }
        }.path
        val moved = android.graphics.Matrix().apply { setTranslate(300f, 200f) }
        val values = FloatArray(9).also { moved.getValues(it) }
        val draft = draft.Draft(
            1, 1080, 1080, null, draft.DraftBackground(imagePath = png("bg.png", 1080, 1080, Color.BLUE)),
            listOf(draft.DraftTextSticker(
                position = 1, text = "Hello", fontFamily = "sans", matrix = values, textColor = Color.WHITE,
                textBackgroundColor = 0, textSize = 64f, textStrokeColor = 0, textStrokeSize = 0f, textSkew = 0f,
                textOpacity = 255, textShadowOpacity = 0f, textShadowColor = 0, textShadowVertical = 0f,
                textShadowHorizontal = 0f, fontPath = "", textUnderline = false, textBold = true, textWordSpacing = 0f,
                textLetterSpacing = 0f, textLineSpacing = 1f, isActive = true, textAlignment = "LEFT"
            )),
            listOf(draft.DraftDrawableSticker(0, png("0.png", 200, 100, Color.RED), 255, values, 0, 0, true, 200.0, 100.0))
        )
        activity.viewModel.templateState.value = ui.model.LoadState.Success(draft)
        shadowOf(Looper.getMainLooper()).idle()

        val canvas = activity.binding.canvasView
        assertEquals(1080, canvas.initialBitmapWidth)
        assertEquals(canvas.width, canvas.height)
        assertEquals(2, activity.layers.size)
        val (image, text) = activity.layers
        assertTrue(image is BackgroundImage)
        assertEquals("Hello", (text as sticker.TextSticker).text)
        assertEquals(400f, image.center.x, 1f)
        assertEquals(values.toList(), FloatArray(9).also { text.matrix.getValues(it) }.toList())
        val background = (canvas.backgroundSticker.getDrawable() as android.graphics.drawable.BitmapDrawable).bitmap
        assertEquals(Color.BLUE, background.getPixel(5, 5))
    }
}
