/*
 * Drives the canvas background through the editor's views. It covers the Background tool's Solid
 * Color, Gradient and Load image entries, the photo search in the Add sheet's Background tab, and
 * the two-colour custom gradient dialog. Colours are checked by sampling canvas pixels near the
 * corners with canvasColour. Each step needs idle() or idleUntil, because fragments, list holders
 * and loaded pictures arrive on later main-looper passes.
 */
package com.melbera.presentation.screen.editor

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import backendstub.BackendStub
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import launcher.canvasColour
import launcher.holders
import launcher.idle
import launcher.idleUntil
import launcher.newDesign
import launcher.newDesignHandle
import launcher.picture
import launcher.startMain
import launcher.tapFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J18: the canvas background from the features list's Background tool and from the photo search of the Add sheet's Background tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundToolsTest {
    /**
     * Item views of the holders that holders(2000, 600) returns for the list, in that order; rows
     * are found by index or by title.
     */
    private fun RecyclerView.rows() = holders(2000, 600).map { it.itemView }

    /**
     * A row matches when its R.id.title text equals the given title exactly.
     */
    private fun View.titled(title: String) = findViewById<TextView>(R.id.title).text == title

    @Test
    fun aColourAGradientADevicePhotoAndAFoundPhotoBecomeTheBackgroundAndUndo() {
        val editor = startMain().newDesign()
        // Samples (5, 5), just inside the canvas's top-left corner. Both a solid colour and the
        // left end of a gradient show there.
        fun left() = editor.canvasColour(5, 5)
        editor.tapFeature("Background")
        val tool = editor.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
        // The menu rows are collected once and reused later for the Load image entry, so they must
        // stay attached while the sub-tools open and close.
        val menu = tool.requireView().findViewById<RecyclerView>(R.id.backgroundView).rows()
        // Opens a menu entry and waits until its colour list holds more than item entries. It then
        // clicks the view with the given id inside row item. Without the wait, rows()[item] could
        // be out of range while the adapter is still filling.
        fun pick(entry: String, item: Int, id: Int) {
            menu.single { it.titled(entry) }.performClick()
            idle()
            val list = tool.childFragmentManager.findFragmentById(R.id.fragment_container_view)!!.requireView()
                .findViewById<RecyclerView>(R.id.colors_view)
            idleUntil { (list.adapter?.itemCount ?: 0) > item }
            list.rows()[item].findViewById<View>(id).performClick()
            idle()
        }
        // Index 2 is the third solid colour row.
        pick("Solid Color", 2, R.id.color)
        assertEquals(Color.parseColor("#D63031"), left())
        // the first preset, from left to right
        pick("Gradient", 0, R.id.txt_end)
        assertEquals(Color.parseColor("#FF9A9E"), left())
        // x = 1275 is 5 px from the right edge of the 1280-wide new design, where the gradient's
        // end colour shows.
        assertEquals(Color.parseColor("#FAD0C4"), editor.canvasColour(1275, 5))

        menu.single { it.titled("Load image") }.performClick()
        idle()
        assertEquals(MediaPickerActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        // The picked Uri is delivered through MediaPickerActivity's static callback, not through
        // an activity result.
        MediaPickerActivity.callback!!.onUrisSelected(listOf(editor.picture(Color.MAGENTA, 64, 48)))
        idleUntil { left() == Color.MAGENTA }
        // One undo brings back the gradient's start colour, so applying the image was a single
        // history step.
        editor.binding.undoButton.performClick()
        idle()
        assertEquals(Color.parseColor("#FF9A9E"), left())
        // Closes the Background tool before the Add sheet is opened.
        tool.requireView().findViewById<View>(R.id.close).performClick()
        idle()

        // the Add button's sheet: its Background tab finds the stand-in's photos tagged with a word
        editor.binding.fab.performClick()
        idle()
        val sheet = editor.resourceSheet!!
        sheet.requireView().findViewById<RecyclerView>(R.id.features_view).rows().single { it.titled("Background") }.performClick()
        idle()
        // The sheet hosts exactly one child fragment here, the tab opened by the Background row.
        val tab = sheet.childFragmentManager.fragments.single().requireView()
        // Passing true submits the query, which starts the search.
        tab.findViewById<SearchView>(R.id.search_view).setQuery("sea", true)
        val photos = tab.findViewById<RecyclerView>(R.id.recycler_view_backgrounds)
        // four of them; the first is green once its picture has come
        idleUntil { photos.rows().size == 4 && photos.rows()[0].findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        photos.rows()[0].findViewById<View>(R.id.image).performClick()
        idle()
        assertEquals(Color.parseColor("#27AE60"), left())
        // the service is told that its photo was used
        idleUntil { BackendStub.photoDownloads().contains("ph001") }
    }

    /** The Background tool's Gradient, where a long press on the colour picker button opens the two-colour gradient. */
    private fun EditorActivity.customGradient(): Fragment {
        tapFeature("Background")
        val tool = supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
        tool.requireView().findViewById<RecyclerView>(R.id.backgroundView).rows().single { it.titled("Gradient") }.performClick()
        idle()
        val gradient = tool.childFragmentManager.findFragmentById(R.id.fragment_container_view)!!
        gradient.requireView().findViewById<View>(R.id.btn_color_picker).performLongClick()
        idle()
        return gradient
    }

    /**
     * Opens the start-colour picker and presses OK without choosing a colour, then confirms the
     * gradient. The canvas corner shows the dialog's original first colour, so an empty pick left
     * it unchanged.
     */
    @Test
    fun theCustomGradientKeepsItsFirstColourWhenItsPickerIsOkedWithoutAPick() {
        val editor = startMain().newDesign()
        val gradient = editor.customGradient()
        val dialog = gradient.childFragmentManager.findFragmentByTag("GradientColorDialog")!!
        dialog.requireView().findViewById<View>(R.id.btn_start_color).performClick()
        idle()
        gradient.childFragmentManager.findFragmentByTag("ColorPickerDialogFragment")!!.requireView()
            .findViewById<View>(R.id.btn_ok).performClick()
        idle()
        dialog.requireView().findViewById<View>(R.id.txt_ok).performClick()
        idle()
        // the gradient still starts at the dialog's first colour
        assertEquals(Color.parseColor("#2196F3"), editor.canvasColour(0, 0))
    }

    /**
     * Recreating the activity through the handle stands in for a rotation. Afterwards the
     * activity's own fragment manager still holds a fragment tagged "my_tag".
     */
    @Test
    fun theCustomGradientOutlivesARotation() {
        val editor = startMain().newDesignHandle()
        assertNotNull(editor.get().customGradient().childFragmentManager.findFragmentByTag("GradientColorDialog"))
        editor.recreate(); idle()
        assertNotNull(editor.get().supportFragmentManager.findFragmentByTag("my_tag"))
    }
}
