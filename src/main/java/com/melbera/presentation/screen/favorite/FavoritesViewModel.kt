/*
 * Holds the paged favorite templates and toggles a template's favorite state. Loading runs on
 * Dispatchers.IO, caches the paging flow in viewModelScope, and copies each emission into a
 * StateFlow exposed read-only as favorites.
 */
package com.melbera.presentation.screen.favorite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import design.model.Template
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateSyncUseCase

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val templateRepository: TemplateSyncUseCase,
    private val favoriteUseCase: TemplateSyncUseCase,
    templateFavoriteUseCase: TemplateFavoriteUseCase
) : ViewModel() {

    /**
     * Starts empty so that collectors of favorites get a value before the first page arrives.
     */
    private val favoritesState = MutableStateFlow(PagingData.empty<Template>())

    val favorites = favoritesState.asStateFlow()

    init {
        fetchTemplates()
    }

    /**
     * Each call launches a new collector, and every collector writes the same state; collectLatest
     * drops work on an older PagingData once a newer one arrives.
     */
    fun fetchTemplates() {
        viewModelScope.launch(Dispatchers.IO) {
            templateRepository.getFavoriteTemplates().cachedIn(viewModelScope).collectLatest {
                favoritesState.value = it
            }
        }
    }

    /**
     * Returns true only for Result.Success; the fragment updates its list only in that case.
     */
    suspend fun toggleTemplateFavState(template: Template): Boolean {
        return when (favoriteUseCase.toggleFavorite(template)) {
            is Result.Success -> true
            is Result.Error -> false
        }
    }
}
