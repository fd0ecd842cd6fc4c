/*
 * Adds a text sticker from the launcher's new design and drives each text tool through its real
 * views: the text dialog, sliders, alignment and style buttons, shadow, stroke, background, font
 * and colour sheets. Each test adds the text and selects it by touching its centre. It then opens
 * a tool by its feature title, changes the sticker through taps and drags, and checks the
 * sticker's paints and fields. Undo is pressed once per change in reverse order, and each press
 * must restore the value from before that change. The editor is built per test instance, so every
 * test starts with a fresh canvas.
 */
package editor.text.widget

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.colorpicker.SelreVioFragment
import app.ui2.MiscUtils
import launcher.holders
import launcher.idle
import launcher.idleUntil
import launcher.newDesign
import launcher.startMain
import launcher.tapFeature
import launcher.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import selrevio.ColorPresetsFragment
import sticker.TextSticker
import java.io.File

/** J16 from the app's start: a text added with the Text tool and tapped; each text tool's sheet changes it through its views, and undo restores it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextToolsTest {
    /**
     * Built in the initializer, so each test method gets its own activity and canvas.
     */
    private val editor = startMain().newDesign()
    private val canvas = editor.binding.canvasView

    /** The Text or Edit tool's dialog: [word] typed and OK pressed. */
    private fun enter(word: String) {
        // The Text and Edit tools open the same dialog under this tag, and it must already be
        // showing when enter is called.
        val picker = editor.supportFragmentManager.findFragmentByTag("TextPickerDialogFragment") as TextPickerDialogFragment
        picker.binding!!.editTextId.setText(word)
        picker.binding!!.btnOkay.performClick()
        idle()
    }

    /** "Hello" added with the Text tool, then selected. */
    private fun addText(): TextSticker {
        editor.tapFeature("Text")
        enter("Hello")
        return select()
    }

    /** A tap on the text, so that the features list shows the text tools. */
    private fun select(): TextSticker {
        val text = canvas.stickerArrayList.filterIsInstance<TextSticker>().single()
        // Sticker coordinates are in canvas units, and multiplying by scale and scaleFactor gives
        // view pixels. For example, a centre at (540, 300) with a combined factor of 0.5 is
        // touched at (270, 150).
        val f = canvas.scale * canvas.scaleFactor
        canvas.touch(text.computeCenter().x * f, text.computeCenter().y * f)
        // The touch must select this very sticker, because the text tools are shown only for a
        // selected text.
        assertSame(text, canvas.currentSticker.value)
        return text
    }

    private inline fun <reified T : Fragment> open(title: String): T {
        editor.tapFeature(title)
        // single() fails the test if the tap opened no sheet of type T or more than one.
        return editor.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun undo() {
        editor.binding.undoButton.performClick()
        idle()
    }

    /** The thumb dragged from where it stands to [to]. */
    private fun SeekBar.dragTo(to: Int) {
        // This maps progress to the thumb's x inside the padding. With 10 px of padding on each
        // side, width 220, min 0 and max 100, progress 50 lands at 10 + 200 × 50 / 100 = 110.
        fun x(p: Int) = paddingLeft + (width - paddingLeft - paddingRight) * (p - min) / (max - min).toFloat()
        // The drag runs along the bar's vertical centre, from the current progress to the target.
        touch(x(progress), height / 2f, x(to), height / 2f)
    }

    /** A tap on the [id] view of the list's row at [position]. */
    private fun RecyclerView.tap(position: Int, id: Int) {
        holders(1000, 1000)[position].itemView.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun textIsAddedEditedAndTheEditUndoneWhileEmptyTextIsRefused() {
        editor.tapFeature("Text")
        // An empty entry is refused with a toast and adds no text. The dialog stays open, so the
        // next enter call reuses it.
        enter("")
        assertEquals("Please input something.", ShadowToast.getTextOfLatestToast())
        assertTrue(canvas.stickerArrayList.none { it is TextSticker })
        enter("Hello")
        assertEquals("Hello", select().text)

        editor.tapFeature("Edit")
        val editing = editor.supportFragmentManager.findFragmentByTag("TextPickerDialogFragment") as TextPickerDialogFragment
        assertEquals("Hello", editing.binding!!.editTextId.text.toString())
        // Edit replaces the words in place: one TextSticker remains, now holding the new text.
        enter("Hello world")
        assertEquals(listOf("Hello world"), canvas.stickerArrayList.filterIsInstance<TextSticker>().map { it.text })
        // Undoing the edit restores the earlier words on the sticker, which is still selected.
        undo()
        assertEquals("Hello", (canvas.currentSticker.value as TextSticker).text)
    }

    @Test
    fun slidersSetSizeOpacityAndSpacingAndUndoRestoresEach() {
        val text = addText()
        val size = open<FontSizeFragment>("Font Size")
        assertEquals("Font size", size.binding!!.title.text.toString())
        // The size slider opens at 48, the starting text size, as the last undo below confirms.
        assertEquals(48, size.binding!!.inputSeekBar.progress)
        size.binding!!.inputSeekBar.dragTo(90)
        assertEquals(90f, text.textPaint.textSize)
        // The size change goes into the paint; the sticker's matrix is left unscaled.
        assertTrue(text.matrix.isIdentity)
        size.click(R.id.close)

        val opacity = open<TextOpacityFragment>("Opacity")
        opacity.requireView().findViewById<SeekBar>(R.id.input_seek_bar).dragTo(50)
        // Opacity 50 of 100 comes out as alpha 127 of 255, half of 255 with the fraction dropped.
        assertEquals(127, text.textPaint.alpha)
        opacity.click(R.id.close)

        // the Spacing sheet's slider shows and drags: line spacing, then word spacing
        val spacing = open<TextSpacingFragment>("Font Spacing")
        val bar = spacing.requireView().findViewById<SeekBar>(R.id.input_seek_bar)
        bar.dragTo(20)
        // The word spacing button switches what the same slider drives, and the line spacing set
        // before stays.
        spacing.click(R.id.word_spacing)
        bar.dragTo(30)
        assertEquals(20f, text.lineSpacing)
        assertEquals(30f, text.textPaint.wordSpacing)

        // Four changes were made, so four undos walk back word spacing, line spacing, opacity and
        // size, in that order.
        undo()
        assertEquals(0f, text.textPaint.wordSpacing)
        assertEquals(20f, text.lineSpacing)
        undo()
        assertEquals(0f, text.lineSpacing)
        undo()
        assertEquals(255, text.textPaint.alpha)
        undo()
        assertEquals(48f, text.textPaint.textSize)
    }

    @Test
    fun alignmentAndStyleButtonsChangeWhatTheySayAndUndoRestoresEach() {
        val text = addText()
        val alignment = open<TextAlignmentFragment>("Alignment")
        // Right and then center are two separate changes, so one undo brings back right only.
        alignment.click(R.id.right_align)
        assertEquals(TextSticker.Alignment.RIGHT, text.alignment)
        alignment.click(R.id.center_align)
        assertEquals(TextSticker.Alignment.CENTER, text.alignment)
        undo()
        assertEquals(TextSticker.Alignment.RIGHT, text.alignment)
        alignment.click(R.id.close)

        val style = open<TextFeatureStyleFragment>("Style")
        val steps = listOf<Pair<Int, () -> Boolean>>(
            R.id.bold to { text.isBold },
            R.id.italic to { text.isItalic },
            R.id.underline to { text.textPaint.isUnderlineText },
            R.id.caps_lock to { text.capsLock },
            R.id.bullets to { text.bulletList },
            R.id.numbering to { text.numberList },
        )
        // Each button is tapped in turn and must switch its own property on. The resource entry
        // name labels any failed assertion.
        for ((id, isOn) in steps) {
            style.click(id)
            assertTrue(editor.resources.getResourceEntryName(id), isOn())
        }
        // nothing but what the labels say: the sticker is neither locked, struck through nor shadowed
        assertFalse(text.locked)
        assertFalse(text.textPaint.isStrikeThruText)
        assertFalse(text.hasShadow)
        // Undoing in reverse turns the six properties off one by one, and the earlier alignment
        // change survives all of them.
        for ((_, isOn) in steps.asReversed()) {
            undo()
            assertFalse(isOn())
        }
        assertEquals(TextSticker.Alignment.RIGHT, text.alignment)
    }

    @Test
    fun shadowSliderModesAndPresetColourSetTheShadowAndUndoRestoresEach() {
        val text = addText()
        val shadow = open<TextShadowFragment>("Shadow")
        // The seek bar drives blur at first. The horizontal button switches it to the x offset,
        // and y stays 0.
        shadow.binding!!.seekBar.dragTo(12)
        assertEquals(12, text.shadow.blur)
        shadow.click(R.id.btn_horizontal)
        shadow.binding!!.seekBar.dragTo(7)
        assertEquals(7, text.shadow.offsetX)
        assertEquals("7", shadow.binding!!.textSeekBarValue.text.toString())
        assertEquals(0, text.shadow.offsetY)
        shadow.click(R.id.btn_color_picker)
        val presets = editor.supportFragmentManager.fragments.filterIsInstance<ColorPresetsFragment>().single()
        // The third preset swatch is the one whose colour is checked below.
        presets.requireView().findViewById<android.view.ViewGroup>(R.id.presets).getChildAt(2).performClick()
        idle()
        assertEquals(Color.parseColor("#D63031"), text.shadow.color)

        // Three undos restore the colour to black, then the offset, then the blur.
        undo()
        assertEquals(Color.BLACK, text.shadow.color)
        undo()
        assertEquals(0, text.shadow.offsetX)
        undo()
        assertEquals(0, text.shadow.blur)
    }

    @Test
    fun strokeSliderAndColourRowSetTheOutlineAndUndoRestoresEach() {
        val text = addText()
        val stroke = open<TextFeatureStrokeFragment>("Stroke")
        stroke.binding!!.inputSeekBar.dragTo(12)
        // The slider value is not the width itself: 12 on the slider gives a stroke width of 6.
        assertEquals(6f, text.strokePaint.strokeWidth)
        // the outline is drawn around the glyphs: at the text's size
        assertEquals(text.textPaint.textSize, text.strokePaint.textSize)
        // The row is found by the colour's index in the sheet's own list, so the tap does not
        // depend on where that colour sits.
        stroke.binding!!.colorsView.tap(stroke.colorList().colors.indexOf("#D63031"), R.id.color)
        assertEquals(Color.parseColor("#D63031"), text.strokePaint.color)

        undo()
        assertEquals(Color.BLACK, text.strokePaint.color)
        undo()
        assertEquals(0f, text.strokePaint.strokeWidth)
    }

    @Test
    fun aQuickDoubleTapOnTheStrokeColourButtonOpensThePresetsOnce() {
        val text = addText()
        val stroke = open<TextFeatureStrokeFragment>("Stroke")
        stroke.binding!!.btnColorPicker.performClick()
        // Two taps happen before any idling, and only one presets sheet may result, as single()
        // below demands.
        stroke.binding!!.btnColorPicker.performClick()
        idle()
        val presets = editor.supportFragmentManager.fragments.filterIsInstance<ColorPresetsFragment>().single()
        presets.requireView().findViewById<android.view.ViewGroup>(R.id.presets).getChildAt(2).performClick()
        idle()
        assertEquals(Color.parseColor("#D63031"), text.strokePaint.color)
    }

    @Test
    fun openingStrokeAndOpacityLeavesAFractionalWidthAndAnOddAlphaAsTheyAre() {
        val text = addText()
        // values no slider step gives: the sheets show them and write nothing back
        text.strokePaint.strokeWidth = 2.5f
        text.textPaint.alpha = 128
        val stroke = open<TextFeatureStrokeFragment>("Stroke")
        assertEquals(4, stroke.binding!!.inputSeekBar.progress)
        assertEquals(2.5f, text.strokePaint.strokeWidth)
        stroke.click(R.id.close)

        val opacity = open<TextOpacityFragment>("Opacity")
        assertEquals(50, opacity.requireView().findViewById<SeekBar>(R.id.input_seek_bar).progress)
        assertEquals(128, text.textPaint.alpha)
    }

    @Test
    fun aBackgroundImageFillsBehindTheTextAndUndoClearsIt() {
        val text = addText()
        val sheet = open<TextFeatureBackgroundFragment>("Background")
        // The sky image is located by its path suffix, so its row is found wherever it sits in the
        // list.
        val sky = sheet.backgroundList().backgrounds.indexOfFirst { it.endsWith("textBackground/sky.png") }
        sheet.sheetBinding()!!.backgroundsView.tap(sky, R.id.background)
        // The image is applied asynchronously. Once it is, the top-left pixel holds the image
        // colour behind the text.
        idleUntil { text.bitmap != null }
        assertEquals(Color.rgb(79, 195, 247), text.bitmap!!.getPixel(0, 0))

        undo()
        // After undo the bitmap is still there, but that corner is fully transparent.
        assertEquals(0, Color.alpha(text.bitmap!!.getPixel(0, 0)))
    }

    @Test
    fun aFontOfTheStandInsListIsDownloadedAndSetOnTheTextAndUndoRestoresIt() {
        val text = addText()
        val sheet = open<TextFontFragment>("Font")
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.adapter!!.itemCount > 0 }
        // Tapping the first font row downloads the font as a .ttf into the fonts directory, and
        // its http URL is kept as fontPath.
        list.tap(0, R.id.container)
        idleUntil { text.fontPath != null }
        assertTrue(text.fontPath!!.startsWith("http"))
        val file = File(MiscUtils.getFontsDir(editor.filesDir)).listFiles()!!.single()
        assertTrue(file.name.endsWith(".ttf"))
        assertTrue(text.typeface !in listOf(null, Typeface.DEFAULT))

        // Two undos are needed to return to the default typeface with no font path.
        undo()
        undo()
        assertSame(Typeface.DEFAULT, text.typeface)
        assertTrue(text.fontPath.isNullOrEmpty())
    }

    @Test
    fun aColourTappedOnTheSheetsPickerColoursTheText() {
        val text = addText()
        val sheet = open<TextFeatureColorFragment>("Color")
        val picker = sheet.childFragmentManager.fragments.filterIsInstance<SelreVioFragment>().single().getBinding()
        // A touch a quarter of the way down the middle of the picker selects a colour. Its hex
        // label must then match the text colour and differ from black.
        picker.canvasPicker.touch(picker.canvasPicker.width / 2f, picker.canvasPicker.height / 4f)
        // substring(1) drops the leading character before parsing. Parsing as a Long accepts eight
        // hex digits with a high alpha byte, and toInt keeps the same bits.
        val picked = java.lang.Long.parseLong(picker.textColorValue.text.substring(1), 16).toInt()
        assertTrue(picked != Color.BLACK)
        assertEquals(picked, text.textPaint.color)
    }
}
