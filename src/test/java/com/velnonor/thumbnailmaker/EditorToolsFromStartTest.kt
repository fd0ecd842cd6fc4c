/*
 * Opens a home template's editor with the layers panel showing and selects the template's text
 * with a touch on the canvas. It then deletes the text through the canvas's delete handle. The
 * test checks that the panel drops one row and that undo brings the row back.
 */
package com.velnonor.thumbnailmaker

import android.graphics.Bitmap
import android.graphics.Canvas
import app.state.ConnectionState
import handle.HotspotHandler
import launcher.holders
import launcher.idle
import launcher.openHomeTemplate
import launcher.startMain
import launcher.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import sticker.TextSticker

/** Editor tools from the app's start, on its own graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorToolsFromStartTest {
    @Test
    fun aLayerDeletedWithTheCanvasHandleLeavesTheOpenLayersPanelAndUndoBringsItBack() {
        val editor = startMain().openHomeTemplate()
        val canvas = editor.binding.canvasView
        val panel = editor.binding.layerView
        editor.binding.layerToggle.performClick()
        idle()
        val rows = panel.holders().size
        // a tap on the template's text selects the layer on top there; a frame drawn places its handles
        val f = canvas.scale * canvas.scaleFactor
        val at = canvas.stickerArrayList.filterIsInstance<TextSticker>().single().computeCenter()
        canvas.touch(at.x * f, at.y * f)
        val layer = canvas.currentSticker.value!!
        assertTrue(layer in canvas.layers && layer !== canvas.backgroundSticker)
        val window = editor.window.decorView
        // The bitmap matches the window's size. The single() call below demands exactly one handle
        // in the BOTTOM_MIDDLE_RIGHT state, so this drawing must come before the lookup.
        window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
        val delete = canvas.touchItems.single { it.state == HotspotHandler.State.BOTTOM_MIDDLE_RIGHT }
        canvas.touch(delete.position.x * f, delete.position.y * f)
        // The deleted layer is kept but marked INACTIVE. The panel must already show one row fewer
        // with no idle between.
        assertEquals(ConnectionState.INACTIVE, layer.connectionState)
        assertEquals(rows - 1, panel.holders().size)

        editor.binding.undoButton.performClick()
        idle()
        assertEquals(rows, panel.holders().size)
    }
}
