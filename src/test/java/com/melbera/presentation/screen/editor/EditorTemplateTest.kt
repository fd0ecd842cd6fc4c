package com.melbera.presentation.screen.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import app.charu.photo_frame_collage_maker.R
import app.core.dataStore
import app.model.Result
import app.state.ConnectionState
import app.sticker.action.HideStickerAction
import app.style.LayerFigma
import app.util.AppUtils
import design.model.Layer
import org.robolectric.shadows.ShadowToast
import android.view.View
import androidx.datastore.preferences.core.edit
import backendstub.BackendStub
import kotlinx.coroutines.runBlocking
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

    private val app get() = RuntimeEnvironment.getApplication() as EditorTestApp

    private fun open(extra: String, value: Any): EditorActivity {
        val intent = Intent(app, EditorActivity::class.java)
        if (value is Long) intent.putExtra(extra, value) else intent.putExtra(extra, value as Int)
        val activity = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.canvasView.stickerArrayList.size >= 4 }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun openTemplate(id: Long) = open(EditorActivity.TEMPLATE_ID, id)

    private fun drafts() = runBlocking { (app.templates.loadKeys() as Result.Success).data }

    @Test
    fun exitWithSaveKeepsADraftWithItsPreviewThatReopensWithItsLayers() {
        runBlocking { app.dataStore.edit { it.clear() } }
        val activity = openTemplate(102)
        // a deleted layer is kept hidden in the draft
        val dot = activity.binding.canvasView.stickerArrayList.filterIsInstance<BackgroundImage>().single { it.width == 120.0 }
        activity.viewModel.handleAction(HideStickerAction(dot))
        val textWidth = activity.binding.canvasView.stickerArrayList.filterIsInstance<TextSticker>().single().textPaint.measureText("Birthday 2")
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.homeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.exitDialog!!
        dialog.requireView().findViewById<TextView>(R.id.save_collage).performClick()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val draft = drafts().single()
        assertTrue(File(draft.previewImage!!).isFile)
        assertTrue(draft.previewImage!!.startsWith(File(app.filesDir, "Drafts").path))
        assertEquals(1080, draft.width)
        assertEquals(3, draft.drawableSticker.size)
        assertEquals("Birthday 2", draft.textStickers.single().text)
        assertEquals(StickerColor(1.0, 0.129, 0.129, 0.129).toArgb(), draft.textStickers.single().textColor)

        val reopened = open(EditorActivity.DRAFT_POSITION, 0)
        val layers = reopened.binding.canvasView.stickerArrayList.filter { it !== reopened.binding.canvasView.backgroundSticker }
        val text = layers.filterIsInstance<TextSticker>().single()
        assertEquals("Birthday 2", text.text)
        // in the template's (downloaded) font
        assertEquals(textWidth, text.textPaint.measureText("Birthday 2"), 0.01f)
        assertEquals(listOf(120.0, 800.0, 880.0), layers.filterIsInstance<BackgroundImage>().map { it.width }.sorted())
        assertEquals(ConnectionState.INACTIVE, layers.single { it.width == 120.0 }.connectionState)
        // saving the reopened draft replaces it in the list
        reopened.ExitListener().onSave()
        idleUntil { reopened.isFinishing }
        assertEquals(1, drafts().size)
        assertEquals(StickerColor(1.0, 0.129, 0.129, 0.129).toArgb(), drafts().single().textStickers.single().textColor)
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

    private fun layer(type: Int, t: List<List<Double>>, children: List<Layer> = emptyList()) =
        Layer(type, "$type", t, null, emptyList(), emptyList(), null, emptyList(), null, emptyList(), null, children, null, null)

    @Test
    fun groupsAreFlattenedIntoChildrenPlacedByTheWholeGroupTransformAndOtherLayersStay() {
        // a group turned a quarter, scaled 2 and moved to (100, 50); its child sits at (10, 0)
        val child = layer(LayerFigma.IMAGE, listOf(listOf(1.0, 0.0, 10.0), listOf(0.0, 1.0, 0.0)))
        val group = layer(LayerFigma.GROUP, listOf(listOf(0.0, -2.0, 100.0), listOf(2.0, 0.0, 50.0)), listOf(child))
        val text = layer(LayerFigma.TEXT, listOf(listOf(1.0, 0.0, 5.0), listOf(0.0, 1.0, 5.0)))
        val flat = AppUtils.expandPaths(listOf(group, text))
        assertEquals(listOf(child, text), flat)
        assertEquals(listOf(listOf(0.0, -2.0, 100.0), listOf(2.0, 0.0, 70.0)), child.relativeTransform)
        assertEquals(listOf(5.0, 5.0), text.relativeTransform.map { it[2] })
    }

    @Test
    fun aTemplateTheBackendDoesNotHaveEndsTheLoadingWithAMessage() {
        val intent = Intent(app, EditorActivity::class.java).putExtra(EditorActivity.TEMPLATE_ID, 999L)
        val activity = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
        assertTrue(activity.binding.canvasView.stickerArrayList.none { it is TextSticker })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = BackendStub.pointAppAtStub()
    }
}
