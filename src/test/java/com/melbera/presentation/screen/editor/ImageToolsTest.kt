package com.melbera.presentation.screen.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R
import app.editor.drawable2.DrawableCropFragment
import app.editor.drawable2.DrawableFeatureHueFragment
import app.editor.drawable2.DrawableFeatureOpacityFragment
import app.editor.drawable2.DrawableFeatureSelreVio
import app.editor.drawable2.DrawableFeatureShadowFragment
import app.editor.drawable2.DrawableNudgeFragment
import app.sticker.action.ShowStickerAction
import com.yalantis.ucrop.UCropActivity
import image.BackgroundImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The image tools on a selected image layer, each undone through the editor's history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditorTestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageToolsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The editor with a selected 200x200 red image and the given tool sheet open, as its panel shows it. */
    private fun <F : Fragment> openTool(tool: F, image: BackgroundImage = redSquare()): Pair<EditorActivity, F> {
        val activity = Robolectric.buildActivity(EditorActivity::class.java).setup().get()
        idle()
        activity.viewModel.handleAction(ShowStickerAction(image))
        idle()
        // a tap on it selects it
        val canvas = activity.binding.canvasView
        val f = canvas.scale * canvas.scaleFactor
        canvas.touch(MotionEvent.ACTION_DOWN, 50f * f, 50f * f)
        canvas.touch(MotionEvent.ACTION_UP, 50f * f, 50f * f)
        idle()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, tool)
            .addToBackStack(tool::class.simpleName).commit()
        idle()
        return activity to tool
    }

    private fun redSquare() = BackgroundImage().apply {
        width = 200.0
        height = 200.0
        setDrawable(ColorDrawable(Color.RED))
    }

    /** The colour the layer draws at its own centre. */
    private fun BackgroundImage.centreColour(): Int {
        val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.concat(Matrix().also { matrix.invert(it) })
        draw(canvas)
        return bitmap.getPixel(width.toInt() / 2, height.toInt() / 2)
    }

    private fun View.touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** A finger drag along the seek bar from its start to the given share of its length. */
    private fun SeekBar.drag(share: Float) {
        val y = height / 2f
        val x = paddingLeft + (width - paddingLeft - paddingRight) * share
        touch(MotionEvent.ACTION_DOWN, paddingLeft.toFloat(), y)
        touch(MotionEvent.ACTION_MOVE, x, y)
        touch(MotionEvent.ACTION_UP, x, y)
        idle()
    }

    private fun EditorActivity.undo() {
        binding.undoButton.performClick()
        idle()
    }

    @Test
    fun hueSliderTurnsTheHueAndUndoRestoresIt() {
        val image = redSquare()
        val (activity, hue) = openTool(DrawableFeatureHueFragment(), image)
        (hue.requireView().findViewById<SeekBar>(R.id.input_seek_bar)).drag(1f / 3)
        assertTrue(image.hue in 100..140)
        val turned = image.centreColour()
        // red turned a third of the way round is green, still opaque
        assertTrue(Color.green(turned) > Color.red(turned))
        assertEquals(255, Color.alpha(turned))
        assertEquals(100, image.opacity)
        activity.undo()
        assertEquals(0, image.hue)
        assertEquals(Color.RED, image.centreColour())
    }

    @Test
    fun opacitySliderFadesTheImageAndUndoRestoresIt() {
        val image = redSquare()
        val (activity, opacity) = openTool(DrawableFeatureOpacityFragment(), image)
        opacity.requireView().findViewById<SeekBar>(R.id.input_seek_bar).drag(0.5f)
        assertTrue(image.opacity in 40..60)
        assertTrue(Color.alpha(image.centreColour()) in 100..160)
        activity.undo()
        assertEquals(100, image.opacity)
        assertEquals(255, Color.alpha(image.centreColour()))
    }

    @Test
    fun colourPickedInTheTintSheetTintsTheImageAndUndoClearsIt() {
        val image = redSquare()
        val (activity, tint) = openTool(DrawableFeatureSelreVio(), image)
        val picker = tint.requireView().findViewById<View>(R.id.canvas_picker)
        // the picker's top left corner is white
        picker.touch(MotionEvent.ACTION_DOWN, 1f, 1f)
        idle()
        val picked = image.getColor()
        assertEquals(String.format("#%08X", 0xFFFFFFFFL and picked.toLong()),
            tint.requireView().findViewById<TextView>(R.id.text_color_value).text.toString())
        assertEquals(picked, image.centreColour())
        assertNotEquals(Color.RED, picked)
        activity.undo()
        assertEquals(0, image.getColor())
        assertEquals(Color.RED, image.centreColour())
    }

    @Test
    fun shadowOffsetAndColourChangeTheShadowAndUndo() {
        val image = redSquare()
        val (activity, shadow) = openTool(DrawableFeatureShadowFragment(), image)
        val view = shadow.requireView()
        view.findViewById<View>(R.id.btn_horizontal).performClick()
        view.findViewById<SeekBar>(R.id.seek_bar_id).drag(0.2f)
        assertTrue(image.shadow.dx in 15..25)
        view.findViewById<View>(R.id.btn_color_picker).performClick()
        idle()
        val swatches = ArrayList<View>()
        shadow.childFragmentManager.fragments.single().requireView()
            .findViewsWithText(swatches, "#2980B9", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        swatches.single().performClick()
        idle()
        assertEquals(Color.parseColor("#2980B9"), image.shadow.color)
        activity.undo()
        assertEquals(Color.BLACK, image.shadow.color)
        activity.undo()
        assertEquals(0, image.shadow.dx)
    }

    @Test
    fun nudgeMovesOnATapAndRepeatsWhileHeldAndUndoes() {
        val image = redSquare()
        val (activity, nudge) = openTool(DrawableNudgeFragment(), image)
        val start = image.center.x
        val right = nudge.requireView().findViewById<View>(R.id.move_right)
        right.touch(MotionEvent.ACTION_DOWN, 1f, 1f)
        right.touch(MotionEvent.ACTION_UP, 1f, 1f)
        idle()
        assertEquals(start + 5f, image.center.x, 0.01f)
        // held for a second: it keeps moving, and the release adds no extra step
        right.touch(MotionEvent.ACTION_DOWN, 1f, 1f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        right.touch(MotionEvent.ACTION_UP, 1f, 1f)
        idle()
        val held = image.center.x - start - 5f
        assertTrue(held >= 25f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(start + 5f + held, image.center.x, 0.01f)
        activity.undo()
        assertEquals(start + held, image.center.x, 0.01f)
    }

    @Test
    fun cropReturnsThePictureAtTheAskedRatio() {
        val image = BackgroundImage().apply {
            setDrawable(BitmapDrawable(null, Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }))
        }
        val (activity, crop) = openTool(DrawableCropFragment(), image)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, request.intent.component!!.className)
        val screen = Robolectric.buildActivity(UCropActivity::class.java, request.intent).setup().get()
        shadowOf(activity).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
        val cropped = image.getDrawable() as BitmapDrawable
        assertEquals(400, cropped.bitmap.width)
        assertEquals(225, cropped.bitmap.height)
        assertEquals(16f / 9f, (image.width / image.height).toFloat(), 0.01f)
        activity.undo()
        assertEquals(400.0, image.height, 0.0)
    }
}
