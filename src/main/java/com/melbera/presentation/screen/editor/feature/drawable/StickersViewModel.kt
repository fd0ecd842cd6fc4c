/*
 * Holds state flows for a sticker picker: paged sticker categories, recent and favourite stickers,
 * tags, and a favourite/recent count. The paged flows start empty, and the tags and count start
 * Loading. Only the count changes in this class. It is updated by collecting the carrier's flow
 * from init. The constructor repositories are kept in fields, and the internal ones can be reached
 * from elsewhere in the module.
 */
package com.melbera.presentation.screen.editor.feature.drawable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.paging.PagingData
import app.element.usecase.ElementRepositoryHolder
import app.element.usecase.ElementRepositoryOwner
import app.model.Result
import template.model.Category
import template.model.Element
import app.element.usecase.ElementRepositoryCarrier
import app.element.usecase.TutorialRepository
import ui.model.LoadState
import app.usecase.TemplateTagsUseCase

/**
 * elementRepositoryCarrier is not stored. It is only invoked in init, and its result is collected
 * there as a flow.
 */
class StickersViewModel(
    stickerRepository: ElementRepositoryHolder,
    recentStickerRepository: ElementRepositoryOwner,
    templateTagsUseCase: TemplateTagsUseCase,
    favoriteStickerRepository: ElementRepositoryHolder,
    elementRepositoryCarrier: ElementRepositoryCarrier,
    videoTutorialId: TutorialRepository
) : ViewModel() {
    /**
     * The internal fields and states can be read from anywhere in the module, while the private
     * ones stay inside this class.
     */
    internal val stickerRepo = stickerRepository
    private val recentRepo = recentStickerRepository
    internal val favoriteRepo = favoriteStickerRepository
    private val videoTutorialRepository = videoTutorialId

    /**
     * An empty page is the starting value, so collectors receive an empty page until a new one is
     * assigned.
     */
    internal val stickerState = MutableStateFlow(PagingData.empty<Category<Element>>())

    /**
     * All Available stickers
     */
    val stickers: StateFlow<PagingData<Category<Element>>> = stickerState.asStateFlow()

    /**
     * Recent and favourite elements follow the same empty-first rule as stickerState.
     */
    internal val recentState = MutableStateFlow(PagingData.empty<Element>())

    /**
     * Recent Stickers
     */
    val recentStickers: StateFlow<PagingData<Element>> = recentState.asStateFlow()

    internal val favoriteState = MutableStateFlow(PagingData.empty<Element>())

    /**
     * Favorite Stickers
     */
    val favoriteStickers: StateFlow<PagingData<Element>> = favoriteState.asStateFlow()

    /**
     * Starts as Loading and is exposed read-only through tags.
     */
    private val tagsState = MutableStateFlow<LoadState<List<String>>>(LoadState.Loading())

    val tags = tagsState.asStateFlow()

    /**
     * Starts as Loading. It is replaced only when the carrier emits a Result.Success, so other
     * results leave the last value in place.
     */
    private val countState = MutableStateFlow<LoadState<Int>>(LoadState.Loading())

    /**
     * Favorite/Recent Count
     */
    val counts = countState.asStateFlow()


    /**
     * Each success replaces the count with the size of its data read as a List<*>. For example, a
     * success holding three elements sets Success(3).
     */
    init {
        // Collect element updates while the view model is alive
        elementRepositoryCarrier()
            .onEach { if (it is Result.Success) countState.value = LoadState.Success((it.data as List<*>).size) }
            .launchIn(viewModelScope)
    }
}
