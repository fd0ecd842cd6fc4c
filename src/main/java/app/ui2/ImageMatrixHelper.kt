/*
 * Builds a BackgroundImage whose size and matrix place a layer's image fill on the canvas.
 * resolveTransform looks at the first fill and rebuilds only for types 0 and 5. Otherwise it
 * returns the last result held in the shared existingImageTransform, so the output depends on the
 * order in which layers are resolved.
 */
package app.ui2

import com.melbera.presentation.screen.editor.EditorViewModel
import design.model.Layer
import image.BackgroundImage
import util.DrawableUtils
import android.graphics.RectF

object ImageMatrixHelper {
    /**
     * Shared mutable state. It starts as a default BackgroundImage, is replaced by each rebuild,
     * and is handed back unchanged for layers with no fills or with other fill types.
     */
    var existingImageTransform = BackgroundImage()

    fun resolveTransform(layer: Layer): BackgroundImage {
        if (layer.fills.isEmpty()) {
            return existingImageTransform
        }
        // Only solid (0) and image (5) fills rebuild the transform; other types return the
        // previous one.
        when (layer.fills.first().type) {
            0 -> {
                existingImageTransform = buildTransform(layer)
            }
            5 -> {
                existingImageTransform = buildTransform(layer)
            }
        }
        return existingImageTransform
    }

    fun buildTransform(layer: Layer): BackgroundImage {
        val backgroundImage = BackgroundImage()
        val transform = layer.relativeTransform
        DrawableUtils.applyTransform(backgroundImage, transform)
        val size = layer.size
        size?.let {
            layer.relativeTransform[0][2].toDouble()
            layer.relativeTransform[1][2].toDouble()
            val width = it.width.toFloat()
            val height = it.height.toFloat()
            RectF(0f, 0f, 0f, 0f)
            RectF(0f, 0f, width, height)
        }
        // A layer without a size falls back to the editor canvas size, both for the stored
        // dimensions and for the translation.
        val image = size ?: EditorViewModel.CANVAS_SIZE
        backgroundImage.width = image.width.toDouble()
        backgroundImage.height = image.height.toDouble()
        val matrix = backgroundImage.matrix
        val f = layer.relativeTransform[0][2].toFloat()
        val width2 = image.width
        // fills[0] needs a non-empty fill list, which resolveTransform checks before calling.
        val imageTransform = layer.fills.get(0).imageTransform
        // The translation is the layer's offset minus the fill's fractional offset scaled by the
        // size. For example, a layer x of 100, a fill offset of 0.25 and a width of 200 give 100 -
        // 50 = 50.
        matrix.postTranslate(
            f - (imageTransform[0][2].toDouble() * width2).toFloat(),
            layer.relativeTransform[1][2].toFloat() - (imageTransform[1][2].toDouble() * image.height).toFloat(),
        )
        return backgroundImage
    }
}
