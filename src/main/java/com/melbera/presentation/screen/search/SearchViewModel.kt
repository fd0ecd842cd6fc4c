package com.melbera.presentation.screen.search

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import paging.EmptyState
import app.usecase.TemplateFavoriteUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SearchViewModel @Inject constructor(private val repository: TemplateFavoriteUseCase) : ViewModel() {

    /**
     * Starts at EmptyState.Default; callers get only the read-only view through state.
     */
    private val searchState = MutableStateFlow(EmptyState.Default)
    val state = searchState.asStateFlow()
}
