package com.melbera.presentation.screen.editor

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import com.yalantis.ucrop.UCropActivity
import launcher.canvasColour
import launcher.features
import launcher.idle
import launcher.idleUntil
import launcher.newDesign
import launcher.picture
import launcher.press
import launcher.slideTo
import launcher.startMain
import launcher.tapFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J17: the image tools on a photo put on a new design, each opened from the features list and undone through the history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageToolsTest {
    private lateinit var editor: EditorActivity

    /** A new design with a red 400x300 photo from the Photo button: shown 960x720 at the left of the 1280x720 canvas, and selected. */
    private fun photoOnANewDesign() {
        editor = startMain().newDesign()
        editor.binding.imagePickerView.performClick()
        assertEquals(MediaPickerActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        MediaPickerActivity.callback!!.onUrisSelected(listOf(editor.picture(Color.RED, 400, 300)))
        idleUntil { editor.canvasColour(640, 600) == Color.RED }
    }

    private fun open(feature: String): Fragment {
        editor.tapFeature(feature)
        return editor.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
    }

    private fun close() {
        editor.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    private fun undo() {
        editor.binding.undoButton.performClick()
        idle()
    }

    private val middle get() = editor.canvasColour(640, 360)

    @Test
    fun hueOpacityTintAndShadowChangeTheSelectedPhotoAndUndo() {
        photoOnANewDesign()
        assertEquals(listOf("Hue", "Color", "Opacity", "Nudge", "Crop", "Shadow"), editor.features())
        open("Hue").requireView().findViewById<SeekBar>(R.id.input_seek_bar).slideTo(1f / 3)
        // an opened tool takes the list's place until it is closed
        assertEquals(View.INVISIBLE, editor.binding.sheetContainer.visibility)
        // red turned a third of the way round is green, not faded
        assertTrue(Color.green(middle) > 100 && Color.red(middle) < 30)
        close()
        assertEquals(View.VISIBLE, editor.binding.sheetContainer.visibility)
        undo()
        assertEquals(Color.RED, middle)

        open("Opacity").requireView().findViewById<SeekBar>(R.id.input_seek_bar).slideTo(0.5f)
        // half seen over the white background
        assertEquals(Color.rgb(255, 128, 128), middle)
        close()
        undo()

        // the picker's top left corner is near white; its code shows under it
        val tint = open("Color").requireView()
        tint.findViewById<View>(R.id.canvas_picker).press(MotionEvent.ACTION_DOWN, 1f, 1f)
        idle()
        assertEquals(String.format("#%08X", middle), tint.findViewById<TextView>(R.id.text_color_value).text)
        close()

        // a shadow 20 to the right, in the blue of a swatch, beside the photo's right edge
        val shadow = open("Shadow")
        shadow.requireView().findViewById<View>(R.id.btn_horizontal).performClick()
        shadow.requireView().findViewById<SeekBar>(R.id.seek_bar_id).slideTo(0.2f)
        shadow.requireView().findViewById<View>(R.id.btn_color_picker).performClick()
        idle()
        val swatches = ArrayList<View>()
        shadow.childFragmentManager.fragments.single().requireView()
            .findViewsWithText(swatches, "#2980B9", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        swatches.single().performClick()
        idle()
        val beside = editor.canvasColour(980, 360)
        assertTrue(Color.blue(beside) > Color.red(beside) + 60)
        close()
        repeat(3) { undo() }
        assertEquals(Color.RED, middle)
        assertEquals(Color.WHITE, editor.canvasColour(980, 360))
    }

    @Test
    fun cropHandsThePhotoToTheCropScreenAndTakesItBackAt16To9() {
        photoOnANewDesign()
        editor.tapFeature("Crop")
        val request = shadowOf(editor).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(UCropActivity::class.java, request.intent).setup().get()
        shadowOf(editor).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        idle()
        // 960x540 now: the bottom quarter is gone
        assertEquals(Color.RED, editor.canvasColour(640, 500))
        assertEquals(Color.WHITE, editor.canvasColour(640, 600))
        undo()
        assertEquals(Color.RED, editor.canvasColour(640, 600))
    }

    @Test
    fun nudgeMovesOnATapAndRepeatsWhileHeldWithNoExtraStepOnRelease() {
        photoOnANewDesign()
        val photo = editor.binding.canvasView.stickerArrayList.single()
        val start = photo.computeCenter().x
        val right = open("Nudge").requireView().findViewById<View>(R.id.move_right)
        right.press(MotionEvent.ACTION_DOWN, 1f, 1f)
        right.press(MotionEvent.ACTION_UP, 1f, 1f)
        idle()
        assertEquals(start + 5f, photo.computeCenter().x, 0.01f)
        right.press(MotionEvent.ACTION_DOWN, 1f, 1f)
        idle(1000)
        right.press(MotionEvent.ACTION_UP, 1f, 1f)
        idle()
        val held = photo.computeCenter().x - start - 5f
        assertTrue(held >= 25f)
        idle(1000)
        assertEquals(start + 5f + held, photo.computeCenter().x, 0.01f)
        undo()
        assertEquals(start + held, photo.computeCenter().x, 0.01f)
    }
}
