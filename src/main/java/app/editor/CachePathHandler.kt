/*
 * Casts the argument to a String path and calls EditorViewModel.loadImage with the model's
 * context, that path and an ApplyDrawableToStickerLambda built on the model.
 */
package app.editor

import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.EditorViewModel

class CachePathHandler(
    private val activity: EditorActivity
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val cachePath = p1 as String
        val model = activity.getModel()
        EditorViewModel.loadImage(model.context, cachePath, ApplyDrawableToStickerLambda(model))
    }
}
