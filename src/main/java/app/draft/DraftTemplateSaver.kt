/*
 * Builds a Draft from the canvas size, sticker layers and two bitmaps through the ViewModel's use
 * case, then saves it under the given category and reports progress through the ViewModel's
 * loading holder.
 */
package app.draft

import android.graphics.Bitmap
import app.common.helpers.CommonUtils
import app.model.Result
import sticker.Sticker
import com.melbera.presentation.screen.draft.DraftsViewModel
import draft.Draft
import java.io.File
import ui.model.LoadState

/**
 * Saves draft artwork and updates loading state via ViewModel.
 */
class DraftTemplateSaver(
    private val viewModel: DraftsViewModel,
    private val width: Int,
    private val height: Int,
    private val layers: List<Sticker>,
    private val previewBitmap: Bitmap,
    private val thumbnailBitmap: Bitmap,
    private val categoryId:Int

) {
    suspend fun save() {
        val draft: Draft = viewModel.useCase(
            viewModel.filesDir,
            width,
            height,
            layers,
            previewBitmap,
            thumbnailBitmap
        )

        // Loading is set only after the Draft is built, so it covers the repository save and not
        // the build step.
        viewModel.loading.value = LoadState.Loading()
        CommonUtils.mapResultToState(
            viewModel.loading,
            viewModel.fileRepository.saveDraft(draft, categoryId)
        )
    }
}
