/*
 * Checks templates from the backend as the editor loads them from the launcher's home and the
 * drawer's drafts. It covers the position, size and colour of each layer type, a draft saved on
 * exit, reopened and saved again, and the flattening of grouped layers into their children. It
 * also covers templates whose background or layers are missing or unusual, including an id the
 * backend does not have. Layers are told apart by width, and colours are read from their bitmaps
 * or built with StickerColor.
 */
package com.melbera.presentation.screen.editor

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.state.ConnectionState
import app.style.LayerFigma
import app.util.AppUtils
import com.melbera.presentation.screen.main.MainActivity
import design.model.Layer
import design.model.StickerColor
import image.BackgroundImage
import launcher.handle
import launcher.holders
import launcher.idle
import launcher.idleUntil
import launcher.openHomeTemplate
import launcher.opened
import launcher.startMain
import launcher.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import sticker.TextSticker

/** The editor with a template from the backend stand-in, reached from the launcher's home; its draft from the drawer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTemplateTest {
    /**
     * The text colour expected on the reopened draft, built with StickerColor's toArgb as the
     * other layer colours are.
     */
    private val ink = StickerColor(1.0, 0.129, 0.129, 0.129).toArgb()

    @Test
    fun aHomeTemplatesTextPhotoAndShapesLoadAtTheirPlacesOnItsBackground() {
        val canvas = startMain().openHomeTemplate().binding.canvasView
        assertEquals(1080, canvas.initialBitmapHeight)
        val layers = canvas.stickerArrayList.filter { it !== canvas.backgroundSticker }
        val text = layers.filterIsInstance<TextSticker>().single()
        assertEquals(72f, text.textPaint.textSize)
        assertEquals(TextSticker.Alignment.CENTER, text.alignment)
        // Indices 2 and 5 of an Android Matrix are the x and y translation, so the text is placed
        // at (120, 800).
        val pos = FloatArray(9).also { text.matrix.getValues(it) }
        assertEquals(120f, pos[2]); assertEquals(800f, pos[5])
        // the photo (red from the stand-in) and the two shapes, each at its size
        val images = layers.filterIsInstance<BackgroundImage>()
        assertEquals(0xFFD63031.toInt(), images.single { it.width == 800.0 }.bitmap!!.getPixel(400, 300))
        assertEquals(0xD8FFFFFF.toInt(), images.single { it.width == 880.0 }.bitmap!!.getPixel(440, 100))
        val dot = images.single { it.width == 120.0 }.bitmap!!
        // The dot's corner pixel is transparent and its centre is filled.
        assertEquals(Color.TRANSPARENT, dot.getPixel(2, 2))
        assertEquals(StickerColor(1.0, 0.153, 0.682, 0.376).toArgb(), dot.getPixel(60, 60))
        assertNotNull(canvas.backgroundSticker.getDrawable())
    }

    @Test
    fun aDraftSavedOnExitReopensFromTheDrawerWithItsLayersAndSavingItAgainReplacesIt() {
        val main = startMain()
        val editor = main.openHomeTemplate(1)
        val canvas = editor.binding.canvasView
        // The text width is measured in the loaded typeface before exit. Matching it after
        // reopening, within 0.01, shows that the draft uses the same font.
        val textWidth = canvas.stickerArrayList.filterIsInstance<TextSticker>().single().textPaint.measureText("Birthday 2")
        // a deleted layer is kept hidden in the draft
        canvas.tap(960f, 120f)
        canvas.handle(5).let { canvas.tap(it.x, it.y) }
        // Saves from the exit sheet and waits for the editor to finish, so the draft is written
        // before the drawer is opened.
        fun saveOnExit(editor: EditorActivity) {
            editor.binding.homeButton.performClick(); idle()
            editor.exitDialog!!.requireView().findViewById<View>(R.id.save_collage).performClick()
            idleUntil { editor.isFinishing }
        }
        saveOnExit(editor)
        // Opens the drawer's draft page. holders() is called on each wait pass so the list lays
        // out its rows while the drafts load.
        fun drafts(): RecyclerView {
            main.binding.drawerLayout.openDrawer(GravityCompat.START); idle()
            main.binding.navigationView.menu.performIdentifierAction(R.id.draft, 0); idle()
            val list = main.findViewById<RecyclerView>(R.id.templates_view)
            idleUntil { list.holders(); list.adapter!!.itemCount > 0 }
            return list
        }
        drafts().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_view).performClick()
        val reopened: EditorActivity = main.opened()
        val again = reopened.binding.canvasView
        // The draft's layers load asynchronously, so the test waits for the text layer before
        // reading any layer.
        idleUntil { again.stickerArrayList.any { it is TextSticker } }
        val layers = again.stickerArrayList.filter { it !== again.backgroundSticker }
        val text = layers.filterIsInstance<TextSticker>().single()
        assertEquals("Birthday 2", text.text)
        assertEquals(ink, text.textPaint.color)
        // in the template's (downloaded) font
        assertEquals(textWidth, text.textPaint.measureText("Birthday 2"), 0.01f)
        assertEquals(listOf(120.0, 800.0, 880.0), layers.filterIsInstance<BackgroundImage>().map { it.width }.sorted())
        assertEquals(ConnectionState.INACTIVE, layers.single { it.width == 120.0 }.connectionState)
        assertEquals(StickerColor(1.0, 0.839, 0.188, 0.192).toArgb(), (again.backgroundSticker.getDrawable() as BitmapDrawable).bitmap.getPixel(5, 5))

        saveOnExit(reopened)
        // Saving the reopened draft again still leaves exactly one draft, so it replaces the first
        // one.
        assertEquals(1, drafts().adapter!!.itemCount)
    }

    /**
     * A Layer with only the type, the transform t and the children set. Its name is the type's
     * number, and every other argument is null or empty.
     */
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
        // The group times the child gives [[0, -2, 100], [2, 0, 70]]. In the rotation-and-scale
        // part the child's identity leaves the group's unchanged. The new x is 0·10 − 2·0 + 100 =
        // 100 and the new y is 2·10 + 0·0 + 50 = 70.
        assertEquals(listOf(listOf(0.0, -2.0, 100.0), listOf(2.0, 0.0, 70.0)), child.relativeTransform)
        assertEquals(listOf(5.0, 5.0), text.relativeTransform.map { it[2] })
    }

    /**
     * The editor as a tap on the stand-in's template [id] opens it, a second after its [layers] layers came; a load
     * that crashes the main thread (which ends the app on a device) fails here with that crash.
     */
    private fun MainActivity.openTemplate(id: Long, layers: Int): EditorActivity {
        // Swaps the current thread's uncaught exception handler for one that collects crashes, and
        // restores it in finally. A crash during loading then fails the test instead of going
        // unseen.
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        val crashes = ArrayList<Throwable>()
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            startActivity(Intent(this, EditorActivity::class.java).putExtra(EditorActivity.TEMPLATE_ID, id))
            val editor: EditorActivity = opened()
            // Stops waiting as soon as a crash arrives or loadRequestId reaches the expected layer
            // count. It then idles a further 1000 ms before rethrowing the first crash.
            idleUntil { crashes.isNotEmpty() || editor.viewModel.loadRequestId == layers }
            idle(1000)
            crashes.firstOrNull()?.let { throw it }
            return editor
        } finally {
            main.uncaughtExceptionHandler = before
        }
    }

    @Test
    fun aBackgroundThatDrawsNothingLeavesTheFirstLayerOnTheCanvasAndATemplateWithNeitherOpensBlank() {
        val main = startMain()
        // a solid background without a colour: the rectangle stays a layer
        val canvas = main.openTemplate(151, 1).binding.canvasView
        assertEquals(listOf(880.0), canvas.stickerArrayList.filter { it !== canvas.backgroundSticker }.map { it.width })
        // no background and no layers: a blank canvas
        val blank = main.openTemplate(152, 0).binding.canvasView
        assertTrue(blank.stickerArrayList.none { it !== blank.backgroundSticker })
    }

    @Test
    fun aStraightLineShapeLoadsAndSoDoTheLayersAfterIt() {
        // Template 153 must load both its 600-wide and 880-wide layers.
        val canvas = startMain().openTemplate(153, 2).binding.canvasView
        assertEquals(listOf(600.0, 880.0), canvas.stickerArrayList.filter { it !== canvas.backgroundSticker }.map { it.width }.sorted())
    }

    @Test
    fun aTemplateTheBackendNoLongerHasEndsTheLoadingWithAMessage() {
        val main = startMain()
        // as a home tap opens one that was taken off the backend since the list came
        main.startActivity(Intent(main, EditorActivity::class.java).putExtra(EditorActivity.TEMPLATE_ID, 999L))
        val activity: EditorActivity = main.opened()
        idleUntil { ShadowToast.showedToast("Something went wrong.") }
        // The failed load hides the progress bar and adds no text layer.
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
        assertTrue(activity.binding.canvasView.stickerArrayList.none { it is TextSticker })
    }
}
