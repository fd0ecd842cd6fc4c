/*
 * Loads an image from the URI through the view model's Glide manager and, if a drawable arrives,
 * sets it as the background of the given background image.
 */
package app.editor

import android.net.Uri
import com.melbera.presentation.screen.editor.EditorViewModel
import image.BackgroundImage

class ChangeCanvasBackgroundAction(
    private val viewModel: EditorViewModel,
    private val uri: Uri,
    private val item: BackgroundImage
) {
    suspend operator fun invoke() {
        EditorViewModel.loadImage(viewModel.glideManager, uri) { drawable ->
            if(drawable != null)
            viewModel.setBackground(drawable, item)
        }
    }

}
