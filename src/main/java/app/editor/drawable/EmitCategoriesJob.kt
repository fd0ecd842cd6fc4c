package app.editor.drawable

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.melbera.presentation.screen.editor.feature.drawable.StickersViewModel
import kotlinx.coroutines.flow.collectLatest
import template.model.Category

/** Pages the sticker categories, each with its first stickers, into the view model's stickers. */
class EmitCategoriesJob(private val viewModel: StickersViewModel) {
    suspend fun run() {
        viewModel.stickerRepo.elementRepository
            .buildSearchRequest(null, emptyList(), Category.CategoryType.STICKER, "", null, null, "")
            .cachedIn(viewModel.viewModelScope)
            .collectLatest { viewModel.stickerState.value = it }
    }
}
