/*
 * Receives the result of an image load for one image layer: a non-null Drawable is applied to the
 * sticker, which is then added to the view model under the layer's id; a null result only
 * increments missingImageCount and logs the new total.
 */
package app.editor

import android.graphics.drawable.Drawable
import android.util.Log
import com.melbera.presentation.screen.editor.EditorViewModel
import design.model.Layer
import image.BackgroundImage

class GlideImageCallback(
    private val sticker: BackgroundImage,
    private val viewModel: EditorViewModel,
    private val item: Layer
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val drawable = p1 as Drawable?
        if (drawable != null) {
            sticker.applyDrawable(drawable)
            viewModel.addSticker(sticker, item.id)
        } else {
            viewModel.missingImageCount = viewModel.missingImageCount + 1
            Log.d(
                "xyz",
                "Image not Loaded with glide total=" + viewModel.missingImageCount + "."
            )
        }
    }
}
