package editor.text.widget

import android.graphics.Typeface
import androidx.paging.PagingSource
import app.api.ElementApi
import app.auth2.AuthInterceptor
import app.data.repository.FontPagingSource
import app.data.repository.TextRepositoryImpl
import app.element.api.ElementPackRemoteSource
import app.font.FontInfo
import app.sticker.binding.TypefaceBinding
import app.template.local.TextBackgroundSource
import app.ui2.MiscUtils
import backendstub.BackendStub
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.BeforeClass
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.PrefsSessionStore
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R
import app.editor.text.EditToolItem
import app.editor.text.FontSizeEditItem
import app.editor.tools.TextTool
import app.sticker.action.ShowStickerAction
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.EditorTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import sticker.TextSticker

/** Text on the canvas: the picker adds and edits it, and each tool's change is undone by the editor's undo. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditorTestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextToolsTest {

    private val activity: EditorActivity =
        Robolectric.buildActivity(EditorActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun selected() = activity.binding.canvasView.currentSticker.value as TextSticker

    private fun addText(): TextSticker = TextSticker().also {
        activity.viewModel.handleAction(ShowStickerAction(it))
        idle()
        select(it)
    }

    /** A tap on the sticker selects it (the first sticker of a blank canvas is not selected on adding). */
    private fun select(sticker: TextSticker) {
        val canvas = activity.binding.canvasView
        val f = canvas.scale * canvas.scaleFactor
        val c = sticker.computeCenter()
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, c.x * f, c.y * f, 0))
        }
        idle()
        assertSame(sticker, selected())
    }

    private fun undo() {
        activity.binding.undoButton.performClick()
        idle()
    }

    /** Opens a tool sheet as its panel does: added to the tool container, on the back stack. */
    private fun <T : Fragment> open(fragment: T): T {
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container_view, fragment)
            .addToBackStack(fragment::class.simpleName).commit()
        idle()
        return fragment
    }

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    /** A drag of the slider: touch, move, release. */
    private fun SeekBar.drag(listener: SeekBar.OnSeekBarChangeListener, to: Int) {
        listener.onStartTrackingTouch(this)
        progress = to
        listener.onProgressChanged(this, to, true)
        listener.onStopTrackingTouch(this)
        idle()
    }

    private fun picker(): TextPickerDialogFragment {
        idle()
        return activity.supportFragmentManager.findFragmentByTag("TextPickerDialogFragment") as TextPickerDialogFragment
    }

    private fun TextPickerDialogFragment.enter(text: String) {
        binding!!.editTextId.setText(text)
        binding!!.btnOkay.performClick()
        idle()
    }

    @Test
    fun textIsAddedEditedAndTheEditUndoneWhileEmptyTextIsRefused() {
        TextTool().apply { fragmentManager = activity.supportFragmentManager }.show()
        val adding = picker()
        adding.enter("")
        assertEquals("Please input something.", ShadowToast.getTextOfLatestToast())
        assertTrue(adding.isAdded)
        assertTrue(activity.binding.canvasView.stickerArrayList.none { it is TextSticker })

        adding.enter("Hello")
        assertFalse(adding.isAdded)
        val text = activity.binding.canvasView.stickerArrayList.filterIsInstance<TextSticker>().single()
        assertEquals("Hello", text.text)
        select(text)

        EditToolItem().apply { fragmentManager = activity.supportFragmentManager }.show()
        val editing = picker()
        assertEquals("Hello", editing.binding!!.editTextId.text.toString())
        editing.enter("Hello world")
        assertEquals("Hello world", selected().text)
        assertEquals(1, activity.binding.canvasView.stickerArrayList.count { it is TextSticker })
        undo()
        assertEquals("Hello", selected().text)
    }

    @Test
    fun slidersSetSizeOpacityAndSpacingAndUndoRestoresEach() {
        val text = addText()
        FontSizeEditItem().apply { fragmentManager = activity.supportFragmentManager }.show()
        idle()
        val size = activity.supportFragmentManager.fragments.filterIsInstance<FontSizeFragment>().single()
        val sizeBar = size.binding!!.inputSeekBar
        assertEquals(48, sizeBar.progress)
        sizeBar.drag(SpacingSeekBarListener(size), 90)
        assertEquals(90f, text.textPaint.textSize)
        assertTrue(text.matrix.isIdentity)

        val opacity = open(TextOpacityFragment())
        val opacityBar = opacity.requireView().findViewById<SeekBar>(R.id.input_seek_bar)
        assertSame(text, activity.viewModel.currentAction.value)
        assertEquals(100, opacityBar.progress)
        opacityBar.drag(OpacitySeekBarListener(opacity), 50)
        assertEquals(127, text.textPaint.alpha)
        assertEquals(0f, text.lineSpacing)

        val spacing = open(TextSpacingFragment())
        val spacingBar = spacing.requireView().findViewById<SeekBar>(R.id.input_seek_bar)
        spacingBar.drag(TextSeekBarListener(spacing), 20)
        spacing.click(R.id.word_spacing)
        spacingBar.drag(TextSeekBarListener(spacing), 30)
        assertEquals(20f, text.lineSpacing)
        assertEquals(30f, text.textPaint.wordSpacing)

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
        val alignment = open(TextAlignmentFragment())
        alignment.click(R.id.right_align)
        assertEquals(TextSticker.Alignment.RIGHT, text.alignment)
        alignment.click(R.id.center_align)
        assertEquals(TextSticker.Alignment.CENTER, text.alignment)
        undo()
        assertEquals(TextSticker.Alignment.RIGHT, text.alignment)

        val style = open(TextFeatureStyleFragment())
        val steps = listOf<Pair<Int, () -> Boolean>>(
            R.id.bold to { text.isBold },
            R.id.italic to { text.isItalic },
            R.id.underline to { text.textPaint.isUnderlineText },
            R.id.caps_lock to { text.capsLock },
            R.id.bullets to { text.bulletList },
            R.id.numbering to { text.numberList },
        )
        for ((id, isOn) in steps) {
            style.click(id)
            assertTrue(activity.resources.getResourceEntryName(id), isOn())
        }
        // nothing but what the labels say: the sticker is neither locked, struck through nor shadowed
        assertFalse(text.locked)
        assertFalse(text.textPaint.isStrikeThruText)
        assertFalse(text.hasShadow)
        for ((_, isOn) in steps.asReversed()) {
            undo()
            assertFalse(isOn())
        }
        assertEquals(TextSticker.Alignment.RIGHT, text.alignment)
    }

    @Test
    fun shadowSliderModesAndPresetColourSetTheShadowAndUndoRestoresEach() {
        val text = addText()
        val shadow = open(TextShadowFragment())
        val bar = shadow.binding!!.seekBar
        bar.drag(ShadowSeekBarListener(shadow), 12)
        assertEquals(12, text.shadow.blur)
        shadow.click(R.id.btn_horizontal)
        bar.drag(ShadowSeekBarListener(shadow), 7)
        assertEquals(7, text.shadow.offsetX)
        assertEquals(0, text.shadow.offsetY)
        shadow.click(R.id.btn_color_picker)
        val presets = activity.supportFragmentManager.fragments.filterIsInstance<selrevio.ColorPresetsFragment>().single()
        presets.requireView().findViewById<android.view.ViewGroup>(R.id.presets).getChildAt(2).performClick()
        idle()
        assertEquals(android.graphics.Color.parseColor("#D63031"), text.shadow.color)

        undo()
        assertEquals(android.graphics.Color.BLACK, text.shadow.color)
        undo()
        assertEquals(0, text.shadow.offsetX)
        undo()
        assertEquals(0, text.shadow.blur)
    }

    @Test
    fun aFontFromTheBackendDownloadsIntoTheFontsDirAndItsTypefaceIsUndoable() {
        val text = addText()
        val session = PrefsSessionStore(activity.getSharedPreferences("MY_SHARED_PREF", 0))
        val backend = Retrofit.Builder().baseUrl(System.getProperty("backend.url")!!)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor("com.example.collagemaker", "6", "YOUR_APP_KEY", session)).build())
            .build()
        val repository = TextRepositoryImpl(ElementPackRemoteSource(backend.create(ElementApi::class.java)), TextBackgroundSource(activity.resources, activity.filesDir))
        val font = runBlocking {
            FontPagingSource(repository, FontInfo.FontCategory.SERIF, null, null, null).load(PagingSource.LoadParams.Refresh(null, 10, false))
        }.let { (it as PagingSource.LoadResult.Page).data.first() }

        // as the font picker does: the file is downloaded into filesDir/fonts, then its typeface applied
        var file: File? = null
        runBlocking { activity.viewModel.downloadFont(font.family, font.fileUrl!!) { file = it } }
        assertEquals(File(MiscUtils.getFontsDir(activity.filesDir), "${font.family}.ttf"), file)
        val typeface = Typeface.createFromFile(file)
        activity.viewModel.handleAction(TypefaceBinding(typeface, text))
        idle()
        assertSame(typeface, text.typeface)
        undo()
        assertSame(Typeface.DEFAULT, text.typeface)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = BackendStub.pointAppAtStub()
    }
}
