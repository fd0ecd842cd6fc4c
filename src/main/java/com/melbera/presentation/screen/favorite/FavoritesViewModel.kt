package com.melbera.presentation.screen.favorite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import design.model.Template
import app.paging.combine.a2_2
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateSyncUseCase

class FavoritesViewModel(
    private val templateRepository: TemplateSyncUseCase,
    private val favoriteUseCase: TemplateSyncUseCase,
    templateFavoriteUseCase: TemplateFavoriteUseCase
) : ViewModel() {

    private val favoritesState = MutableStateFlow(a2_2.c)

    val favorites = favoritesState.asStateFlow()

    init {
        fetchTemplates()
    }

    fun fetchTemplates() {
        viewModelScope.launch(Dispatchers.IO) {
            templateRepository.repository.getFavoriteTemplates().collectLatest {
                favoritesState.value = it
            }
        }
    }

    suspend fun toggleTemplateFavState(template: Template): Boolean {
        return when (favoriteUseCase.repository.toggleFavorite(template)) {
            is Result.Success -> true
            is Result.Error -> false
        }
    }
}
