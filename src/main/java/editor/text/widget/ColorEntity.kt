package editor.text.widget

import action.StatefulCommand
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import app.colorpicker.SelreVioFragment
import com.melbera.presentation.screen.editor.EditorViewModel
import sticker.Sticker

/** A colour the text colour sheet reports: its picker's plain colour, and a gradient or a texture. */
interface IColorInterface : SelreVioFragment.OnSheetColorChangedListener {
    fun onColorClicked(colorEntity: ColorEntity, action: String?, level: Int)
}

/** A picked fill: a gradient's stops, a texture, or a plain colour code. */
class ColorEntity(val gradientColor: GradientStops? = null, val textureLayer: TextureLayer? = null, val colorCode: Int = 0)

/** A gradient's colours, first to last. */
class GradientStops(val gradientColor: IntArray?)

/** A texture that fills the text. */
class TextureLayer(val drawable: Drawable?)

/** A layer's placement, recorded as an undo step: undo and redo put the layer back where it stood. */
class BitmapStickerState(matrix: Matrix, private val sticker: Sticker, val xPoints: List<Int>, val yPoints: List<Int>) : StatefulCommand<Matrix>() {
    private val placement = Matrix(matrix)

    override fun getNewValue() = placement
    override fun getOldValue() = placement
    override fun apply(state: Matrix) = sticker.matrix.set(state)
    override fun getTarget() = sticker
    override fun getType() = 2
    override fun isUndoable() = true
}

/** Records steps on the editor's undo history. */
class UndoRedoHandler(private val viewModel: EditorViewModel) {
    fun recordStickerAction(state: BitmapStickerState) = viewModel.handleAction(state)
}

internal val EditorViewModel.undoRedoHandler: UndoRedoHandler? get() = UndoRedoHandler(this)
