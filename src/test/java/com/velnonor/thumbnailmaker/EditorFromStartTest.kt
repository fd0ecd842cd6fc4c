/*
 * Drives the editor from the main screen. One test adds a text through the text picker dialog,
 * moves it through undo and redo, and saves the design as a PNG into a media provider. The other
 * checks that a tapped home template loads with its own canvas width, text and image layers. The
 * first test depends on its order: permissions are granted and FakeMediaStore is registered under
 * MediaStore.AUTHORITY before the download button is pressed, so the save has a provider to write
 * to.
 */
package com.velnonor.thumbnailmaker

import android.Manifest
import android.content.ContentUris
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.charu.photo_frame_collage_maker.R
import app.state.ConnectionState
import com.melbera.presentation.screen.editor.EditorActivity
import media.FakeMediaStore
import editor.text.widget.TextPickerDialogFragment
import image.BackgroundImage
import launcher.idle
import launcher.idleUntil
import launcher.newDesign
import launcher.openHomeTemplate
import launcher.startMain
import launcher.tapFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sticker.TextSticker

/** The editor as a new user reaches it from the main screen, on the app's own graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditorFromStartTest {
    @Test
    fun newDesignOpensBlankWhereATextIsAddedUndoneRedoneAndSavedAsPng() {
        val editor = startMain().newDesign()
        val canvas = editor.binding.canvasView
        assertTrue(canvas.stickerArrayList.isEmpty())

        editor.tapFeature("Text")
        val picker = editor.supportFragmentManager.findFragmentByTag("TextPickerDialogFragment") as TextPickerDialogFragment
        picker.binding!!.editTextId.setText("Hello")
        picker.binding!!.btnOkay.performClick()
        idle()
        // an undone add leaves the text on the list, hidden
        fun texts() = canvas.stickerArrayList.filterIsInstance<TextSticker>().filter { it.connectionState == ConnectionState.ACTIVE }.map { it.text }
        assertEquals(listOf("Hello"), texts())
        // Undo and redo are asserted straight after their clicks with no idle, so both must change
        // the sticker's state synchronously for the checks to pass.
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
        // the editor's in-app product load has shown billing's "Unexpected Error" (no store) before
        idleUntil { ShadowToast.getTextOfLatestToast() == "Saved thumbnail to your Gallery.." }
        // Id 1 is the first row the freshly registered provider hands out. The query below reads
        // the first row with no selection, so it also expects this save to be the only image.
        val saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        assertEquals("image/png", media.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("mime_type"), null, null, null)
            .use { it.moveToFirst(); it.getString(0) })
        val bytes = media.file(saved).readBytes()
        // A PNG file begins with the byte 0x89. This byte and the mime type together show that the
        // PNG radio choice reached the encoder, and the decoded width of 1920 is the exported
        // size.
        assertEquals(0x89.toByte(), bytes[0])
        assertEquals(1920, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
    }

    @Test
    fun aTemplateTapOpensTheEditorWithTheStandInTemplatesLayers() {
        val editor = startMain().openHomeTemplate()
        val canvas = editor.binding.canvasView
        assertEquals(1080, canvas.initialBitmapWidth)
        assertEquals(listOf("Birthday 1"), canvas.stickerArrayList.filterIsInstance<TextSticker>().map { it.text })
        // Widths come back as Doubles and are sorted, so the check ignores layer order. The
        // canvas's backgroundSticker is excluded by identity because it is also a BackgroundImage.
        assertEquals(listOf(120.0, 800.0, 880.0),
            canvas.stickerArrayList.filter { it is BackgroundImage && it !== canvas.backgroundSticker }.map { it.width }.sorted())
    }
}
