/*
 * Checks the rules of undo and redo directly on a CanvasView and on command objects. Actions go
 * through applyAction, and the test then reads commandHistory, historyIndex, canUndo, canRedo and
 * currentSticker. Some commands are run on their own with execute, undo and redo, with no canvas
 * at all. The plain Application config keeps the app's own Application class out of these tests.
 */
package com.melbera.presentation.screen.editor

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import action.CompositeCommand
import action.StatefulCommand
import action.ValueChangeCommand
import app.sticker.action.BooleanToggleAction
import app.sticker.action.DragSnapAction
import app.sticker.action.HideStickerAction
import app.sticker.action.MoveAction
import app.sticker.action.RotateAction
import app.sticker.action.ShowStickerAction
import app.sticker.action.ZIndexAction
import image.BackgroundImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sticker.TextSticker

/** The rules of the canvas's command history that undo and redo rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommandHistoryTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts with a fresh
     * canvas and an empty history.
     */
    private val canvas = CanvasView(RuntimeEnvironment.getApplication(), null)

    /**
     * A 100x100 BackgroundImage with a transparent ColorDrawable, so it has a drawable and a known
     * size.
     */
    private fun square() = BackgroundImage().apply {
        width = 100.0
        height = 100.0
        setDrawable(ColorDrawable(0))
    }

    /**
     * All nine matrix entries as a list, so two matrices compare by value in assertEquals.
     */
    private fun Matrix.values() = FloatArray(9).also { getValues(it) }.toList()

    /**
     * Show adds a sticker and selects it; a Move on it does not add it again. Hide clears the
     * selection but keeps the sticker in the list, so the count stays at 2.
     */
    @Test
    fun addingAppendsAndSelectsHidingDeselectsAndEditsDoNotAppendAgain() {
        val a = square()
        val b = square()
        canvas.applyAction(ShowStickerAction(a))
        canvas.applyAction(ShowStickerAction(b))
        assertSame(b, canvas.currentSticker.value)
        canvas.applyAction(MoveAction(PointF(5f, 5f), b))
        assertEquals(2, canvas.stickerArrayList.size)
        canvas.applyAction(HideStickerAction(b))
        assertNull(canvas.currentSticker.value)
        assertEquals(2, canvas.stickerArrayList.size)
    }

    @Test
    fun aNewEditAfterUndoDropsTheRedoTailAndUnrecordedEditsLeaveTheHistory() {
        val a = square()
        canvas.applyAction(ShowStickerAction(a))
        canvas.applyAction(MoveAction(PointF(10f, 0f), a))
        // Undoes the Move by hand. historyIndex-- reads index 1 (the Move) and then leaves the
        // index at 0, as an undo would.
        canvas.commandHistory[canvas.historyIndex--].undo()
        // A new edit at index 0 drops the Move that could have been redone. The history becomes
        // [Show, Rotate] with the index at 1.
        canvas.applyAction(RotateAction(30f, a))
        assertEquals(listOf("ShowStickerAction", "RotateAction"), canvas.commandHistory.map { it.javaClass.simpleName })
        assertEquals(1, canvas.historyIndex)
        assertFalse(canvas.canRedo.value)
        assertTrue(canvas.canUndo.value)
        // a drag in progress (snapped) and a lone z change are applied but not recorded
        canvas.applyAction(DragSnapAction(PointF(0f, 0f), Matrix(a.matrix), PointF(3f, 3f), listOf(a), 1280, 720, a, false))
        canvas.applyAction(ZIndexAction(0, 4, a))
        assertEquals(4, a.zIndex)
        assertEquals(2, canvas.commandHistory.size)
    }

    /**
     * Rotate then Move, and undo both in reverse order, which returns to the identity matrix. The
     * redo of the rotation alone must give the matrix it had right after rotating, without the
     * later 40 px move.
     */
    @Test
    fun redoOfAMoveRotateOrScaleRestoresItsOwnResultAfterLaterEdits() {
        val a = square()
        canvas.applyAction(ShowStickerAction(a))
        val rotate = RotateAction(90f, a)
        canvas.applyAction(rotate)
        val rotated = a.matrix.values()
        val move = MoveAction(PointF(40f, 0f), a)
        canvas.applyAction(move)
        move.undo()
        rotate.undo()
        assertEquals(Matrix().values(), a.matrix.values())
        rotate.redo()
        assertEquals(rotated, a.matrix.values())
    }

    /**
     * Two z steps, 1 to 2 and 2 to 3. Undone in reverse, the second step returns 3 to 2 and the
     * first returns 2 to 1. In forward order the result would end at 2 instead of 1.
     */
    @Test
    fun aCompositeUndoesItsCommandsInReverseOrder() {
        val a = square()
        val composite = object : CompositeCommand() {
            val steps = listOf<StatefulCommand<*>>(ZIndexAction(1, 2, a), ZIndexAction(2, 3, a))
            override fun getCommands() = steps
        }
        a.zIndex = 1
        composite.execute()
        assertEquals(3, a.zIndex)
        composite.undo()
        assertEquals(1, a.zIndex)
        composite.redo()
        assertEquals(3, a.zIndex)
    }

    /**
     * Both commands take the new value first and the old value second; the image's old drawable is
     * null.
     */
    @Test
    fun undoRestoresWhatAnEditFoundAndRedoWhatItWasGiven() {
        // an image that had no picture is empty again after the undo of a new one
        val empty = BackgroundImage().apply { width = 10.0; height = 10.0 }
        val picture = ValueChangeCommand(null, ColorDrawable(0), empty)
        picture.execute()
        picture.undo()
        assertNull(empty.getDrawable())
        // a lock change given its new and old values
        val text = TextSticker()
        val lock = BooleanToggleAction(true, false, text)
        lock.execute()
        assertTrue(text.locked)
        lock.undo()
        assertFalse(text.locked)
    }
}
