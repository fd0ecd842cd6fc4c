/*
 * Supplies the home screen's paged template categories. On creation it collects
 * TemplateQueryUseCase's paging flow on the IO dispatcher and caches it in viewModelScope. It then
 * publishes each PagingData through uiState, which starts empty.
 */
package com.melbera.presentation.screen.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.usecase.TemplateCacheUseCase
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateQueryUseCase
import ui.model.LoadState
import design.model.Template
import template.model.Category
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import usecase.RepositoryUseCase

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val source: TemplateQueryUseCase,
    templateFavoriteUseCase: TemplateFavoriteUseCase,
    templateCacheUseCase: TemplateCacheUseCase,
    /** The remote config's use case: the banner's picture. */
    val state: RepositoryUseCase
) : ViewModel() {
    /**
     * Starts with an empty PagingData, so a collector gets a valid list before the first page
     * loads.
     */
    private val mutableUiState = MutableStateFlow(PagingData.empty<Category<Template>>())
    /**
     * Read-only view of the flow. The fragment submits each value to TemplateAdapter and also uses
     * it to redraw the banners.
     */
    val uiState: StateFlow<PagingData<Category<Template>>> = mutableUiState.asStateFlow()
    /**
     * Starts as Loading and is exposed read-only as loadState.
     */
    private val stateFlow = MutableStateFlow<LoadState<Unit>>(LoadState.Loading())
    val loadState = stateFlow.asStateFlow()

    init {
        // Launched in init, so loading starts when the ViewModel is created rather than when a
        // view first collects. It runs until viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            // Fetch categories; cached, so a home view made again (back from another tab) can
            // collect the same PagingData.
            source().cachedIn(viewModelScope).collect { pagingData ->
                mutableUiState.value = pagingData
            }
        }
    }

}
