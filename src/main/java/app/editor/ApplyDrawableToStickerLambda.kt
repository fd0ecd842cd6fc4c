/*
 * Callback that applies a non-null drawable to the view model's selected item, only when that item
 * is a background image; otherwise it does nothing.
 */
package app.editor

import image.BackgroundImage

import android.graphics.drawable.Drawable
import com.melbera.presentation.screen.editor.EditorViewModel

class ApplyDrawableToStickerLambda(
    private val viewModel: EditorViewModel
) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        viewModel.selectedItem.value.let {
            if (it is BackgroundImage && drawable != null) {
                viewModel.applyDrawable(drawable, it)
            }
        }
    }
}
