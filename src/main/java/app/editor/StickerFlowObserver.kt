/*
 * Passes each non-null path from the view model's fontName flow to the canvas as a sticker path
 * while the activity is at least CREATED, and skips nulls.
 */
package app.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.editor.EditorActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun EditorActivity.observeStickerFlow() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.fontName.collectLatest { path ->
            if (path != null) {
                binding.canvasView.setStickerPath(path)
            }
        }
    }
}
