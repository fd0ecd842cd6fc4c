/*
 * Exposes template paging data for filters and turns a favorite toggle into a success flag. Two
 * TemplateSyncUseCase instances are injected, and favorite toggling goes through
 * favoriteRepository. fileRepository is public so callers can cache templates through it.
 */
package com.melbera.presentation.screen.template

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.model.Result
import androidx.paging.PagingData
import app.usecase.TemplateCacheUseCase
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateSyncUseCase
import design.model.Template
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class TemplatesViewModel @Inject constructor(
    internal val templateRepository: TemplateSyncUseCase,
    private val favoriteRepository: TemplateSyncUseCase,
    favoriteUseCase: TemplateFavoriteUseCase,
    val fileRepository: TemplateCacheUseCase
) : ViewModel() {

    /**
     * Starts empty and is writable inside the module; other code reads it through filters.
     */
    internal val filterState = MutableStateFlow(PagingData.empty<Template>())
    val filters = filterState.asStateFlow()

    /**
     * Success maps to true and Error to false. The when expression needs no else branch only
     * because these two cases cover Result.
     */
    suspend fun toggleTemplateFavState(item: Template): Boolean = favoriteRepository.toggleFavorite(item).let { response ->
        when (response) {
            is Result.Success -> true
            is Result.Error -> false
        }
    }
}
