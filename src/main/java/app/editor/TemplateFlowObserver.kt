/*
 * Adds each non-null drawable from the view model's templateItem flow to the canvas as a sticker
 * while the activity is at least CREATED, then calls onStickerAdded. If the canvas is not laid out
 * yet, post delays the add, but onStickerAdded still runs right away.
 */
package app.editor

import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.editor.EditorActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun EditorActivity.observeTemplateFlow() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.templateItem.collectLatest { drawable ->
            if (drawable != null) {
                with(binding.canvasView) {
                    if (ViewCompat.isLaidOut(this)) {
                        addSticker(1, drawable)
                    } else {
                        // The canvas has no size yet, so add the sticker once it is laid out
                        post(CanvasStickerRunnable(this, drawable))
                    }
                }
                onStickerAdded()
            }
        }
    }
}
