package com.velnonor.thumbnailmaker

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.state.ConnectionState
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.FakeMediaStore
import com.melbera.presentation.screen.editor.FeaturesFragment
import com.melbera.presentation.screen.home.HomeFragment
import com.melbera.presentation.screen.main.MainActivity
import editor.text.widget.TextPickerDialogFragment
import image.BackgroundImage
import launcher.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sticker.TextSticker
import templates.TemplateAdapter
import java.time.Duration

/** The editor as a new user reaches it from the main screen, on the app's own graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditorFromStartTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun home(main: MainActivity): HomeFragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as HomeFragment
    }

    private fun editor(main: MainActivity): EditorActivity {
        val intent: Intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
    }

    @Test
    fun newDesignOpensBlankWhereATextIsAddedUndoneRedoneAndSavedAsPng() {
        val main = AppStart.start(null) as MainActivity
        home(main).requireView().findViewById<View>(R.id.fab_add).performClick()
        val editor = editor(main)
        val canvas = editor.binding.canvasView
        assertTrue(canvas.stickerArrayList.isEmpty())

        val list = (editor.supportFragmentManager.findFragmentByTag("my_tag") as FeaturesFragment).binding!!.featuresView
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 2000, list.measuredHeight)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        rows.single { it.findViewById<TextView>(R.id.title).text == "Text" }.performClick()
        idle()
        val picker = editor.supportFragmentManager.findFragmentByTag("TextPickerDialogFragment") as TextPickerDialogFragment
        picker.binding!!.editTextId.setText("Hello")
        picker.binding!!.btnOkay.performClick()
        idle()
        // an undone add leaves the text on the list, hidden
        fun texts() = canvas.stickerArrayList.filterIsInstance<TextSticker>().filter { it.connectionState == ConnectionState.ACTIVE }.map { it.text }
        assertEquals(listOf("Hello"), texts())
        editor.binding.undoButton.performClick()
        assertEquals(emptyList<String>(), texts())
        editor.binding.redoButton.performClick()
        assertEquals(listOf("Hello"), texts())

        shadowOf(editor.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        editor.binding.downloadButton.performClick()
        idle()
        val dialog = editor.supportFragmentManager.findFragmentByTag("DownloadDialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.radio_button_png).performClick()
        dialog.requireView().findViewById<View>(R.id.btn_download).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("image/png", media.rows.single().getAsString(MediaStore.Images.Media.MIME_TYPE))
        val bytes = media.file(1).readBytes()
        assertEquals(0x89.toByte(), bytes[0])
        assertEquals(1920, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
        assertEquals("Saved thumbnail to your Gallery..", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTemplateTapOpensTheEditorWithTheStandInTemplatesLayers() {
        val main = AppStart.start(null) as MainActivity
        fun rows(): List<TemplateAdapter.TemplateViewHolder> {
            val list = home(main).requireView().findViewById<RecyclerView>(R.id.categories_view)
            list.measure(0, 0); list.layout(0, 0, 320, 4000)
            return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<TemplateAdapter.TemplateViewHolder>()
        }
        idleUntil { rows().isNotEmpty() }
        val cells = rows()[0].binding.templatesView as RecyclerView
        cells.measure(0, 0); cells.layout(0, 0, 2000, 400)
        cells.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val editor = editor(main)
        val canvas = editor.binding.canvasView
        idleUntil { canvas.stickerArrayList.size >= 4 }
        assertEquals(1080, canvas.initialBitmapWidth)
        assertEquals(listOf("Birthday 1"), canvas.stickerArrayList.filterIsInstance<TextSticker>().map { it.text })
        assertEquals(listOf(120.0, 800.0, 880.0),
            canvas.stickerArrayList.filter { it is BackgroundImage && it !== canvas.backgroundSticker }.map { it.width }.sorted())
    }
}
