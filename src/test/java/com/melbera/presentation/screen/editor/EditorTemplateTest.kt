package com.melbera.presentation.screen.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import backendstub.BackendStub
import design.model.StickerColor
import image.BackgroundImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import sticker.TextSticker
import java.io.File
import java.time.Duration

/** The editor opened with a template from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditorTestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTemplateTest {

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun openTemplate(id: Long): EditorActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditorActivity::class.java).putExtra(EditorActivity.TEMPLATE_ID, id)
        val activity = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.canvasView.stickerArrayList.size >= 4 }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun templateOpensWithItsTextImageAndShapeLayersOnItsBackground() {
        val activity = openTemplate(101)
        val canvas = activity.binding.canvasView
        // the canvas takes the template's size
        assertEquals(1080, canvas.initialBitmapWidth)
        assertEquals(1080, canvas.initialBitmapHeight)
        val layers = canvas.stickerArrayList.filter { it !== canvas.backgroundSticker }
        val text = layers.filterIsInstance<TextSticker>().single()
        assertEquals("Birthday 1", text.text)
        assertEquals(72f, text.textPaint.textSize)
        assertEquals(TextSticker.Alignment.CENTER, text.alignment)
        val pos = FloatArray(9).also { text.matrix.getValues(it) }
        assertEquals(120f, pos[2]); assertEquals(800f, pos[5])
        // the photo (red from the stand-in) and the two shapes, each at its place and size
        val images = layers.filterIsInstance<BackgroundImage>()
        assertEquals(3, images.size)
        val photo = images.single { it.width == 800.0 }
        assertEquals(0xFFD63031.toInt(), photo.bitmap!!.getPixel(400, 300)) // red.png
        val frame = images.single { it.width == 880.0 }
        assertEquals(0xD8FFFFFF.toInt(), frame.bitmap!!.getPixel(440, 100))
        val dot = images.single { it.width == 120.0 }
        assertEquals(Color.TRANSPARENT, dot.bitmap!!.getPixel(2, 2))
        assertEquals(StickerColor(1.0, 0.153, 0.682, 0.376).toArgb(), dot.bitmap!!.getPixel(60, 60))
        // the gradient background, and the recent templates keep it
        assertNotNull(canvas.backgroundSticker.getDrawable())
        val picture = canvas.renderToBitmap(1080)
        File("target/screens").mkdirs()
        File("target/screens/editor-template.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue("template_loading_success" in (RuntimeEnvironment.getApplication() as EditorTestApp).events)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = BackendStub.pointAppAtStub()
    }
}
