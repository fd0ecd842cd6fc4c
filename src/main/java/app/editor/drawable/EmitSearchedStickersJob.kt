package app.editor.drawable

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.melbera.presentation.screen.editor.feature.drawable.StickersViewModel
import kotlinx.coroutines.flow.collectLatest
import template.model.Category

/** Pages the stickers whose tags match [query] into the view model's searched (favourite) stickers. */
class EmitSearchedStickersJob(private val viewModel: StickersViewModel, private val query: String) {
    suspend fun run() {
        viewModel.stickerRepo.elementRepository
            .searchTemplates(emptyList(), Category.CategoryType.STICKER, query, "")
            .cachedIn(viewModel.viewModelScope)
            .collectLatest { viewModel.favoriteState.value = it }
    }
}
