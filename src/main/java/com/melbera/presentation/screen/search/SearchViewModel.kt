package com.melbera.presentation.screen.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.usecase.TemplateFavoriteUseCase
import design.model.Template
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(private val repository: TemplateFavoriteUseCase) : ViewModel() {

    /** No template: a search that has finished without finding any. */
    private fun nothingFound() = PagingData.empty<Template>(LoadStates(LoadState.NotLoading(true), LoadState.NotLoading(true), LoadState.NotLoading(true)))

    /**
     * Starts with nothing found (no query yet); callers get only the read-only view through state.
     */
    private val searchState = MutableStateFlow(nothingFound())
    val state = searchState.asStateFlow()

    private var searchJob: Job? = null

    /**
     * Shows the templates that match [query]; a blank query shows none. A new query replaces the
     * results of the one before.
     */
    fun search(query: String) {
        searchJob?.cancel()
        searchState.value = nothingFound()
        if (query.isBlank()) return
        searchJob = viewModelScope.launch {
            repository.search(query.trim()).cachedIn(viewModelScope).collectLatest { searchState.value = it }
        }
    }
}
