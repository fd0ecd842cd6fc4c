package app.editor

import android.net.Uri
import com.melbera.presentation.screen.editor.EditorViewModel

class ChangeCanvasBackgroundAction(
    private val viewModel: EditorViewModel,
    private val uri: Uri,
    private val item: BackgroundImage
) {
    suspend operator fun invoke() {
        EditorViewModel.loadDrawable(viewModel.requestManager, uri) { drawable ->
            if(drawable != null)
            viewModel.applyDrawable(drawable,item)
        }
    }

}
