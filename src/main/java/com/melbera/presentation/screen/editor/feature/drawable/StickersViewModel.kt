package com.melbera.presentation.screen.editor.feature.drawable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import paging.Page
import repository.ElementRepository
import app.element.usecase.ElementRepositoryCarrier
import repository.StickerRepository
import app.element.usecase.TutorialRepository
import ui.model.LoadState
import app.usecase.TemplateTagsUseCase

class StickersViewModel(
    stickerRepository: StickerRepository,
    recentStickerRepository: ElementRepository,
    templateTagsUseCase: TemplateTagsUseCase,
    favoriteStickerRepository: StickerRepository,
    elementRepositoryCarrier: ElementRepositoryCarrier,
    videoTutorialId: TutorialRepository
) : ViewModel() {
    /**
     * Plain constructor parameters are not kept as fields, so these copies keep the repositories
     * reachable after construction.
     */
    private val stickerRepo = stickerRepository
    private val recentRepo = recentStickerRepository
    private val favoriteRepo = favoriteStickerRepository
    private val videoTutorialRepository = videoTutorialId

    /**
     * Page.EMPTY is the starting value, so collectors receive an empty page until a new one is
     * assigned.
     */
    private val stickerState = MutableStateFlow<Page<Any>>(Page.EMPTY)

    /**
     * All Available stickers
     */
    val stickers: StateFlow<Page<Any>> = stickerState.asStateFlow()

    private val recentState = MutableStateFlow<Page<Any>>(Page.EMPTY)

    /**
     * Recent Stickers
     */
    val recentStickers: StateFlow<Page<Any>> = recentState.asStateFlow()

    private val favoriteState = MutableStateFlow<Page<Any>>(Page.EMPTY)

    /**
     * Favorite Stickers
     */
    val favoriteStickers: StateFlow<Page<Any>> = favoriteState.asStateFlow()

    private val tagsState = MutableStateFlow<LoadState<List<String>>>(LoadState.Loading())

    val tags = tagsState.asStateFlow()

    /**
     * Stays Loading until the first emission from elementRepositoryCarrier.
     */
    private val countState = MutableStateFlow<LoadState<Int>>(LoadState.Loading())

    /**
     * Favorite/Recent Count
     */
    val counts = countState.asStateFlow()


    /**
     * Each emission overwrites the count state, so collectors only see the latest value;
     * collection stops when viewModelScope is cancelled.
     */
    init {
        // Collect element updates while the view model is alive
        elementRepositoryCarrier()
            .onEach { countState.value = it }
            .launchIn(viewModelScope)
    }
}
