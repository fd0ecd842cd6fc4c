package com.melbera.presentation.screen.editor.design

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import design.model.Template
import model.TemplateTag
import app.usecase.RecentlyUsedTemplateUseCase
import app.usecase.TemplateTagsUseCase
import ui.model.LoadState

/**
 * Both use cases are collected from construction until the ViewModel is cleared, whether or not a
 * screen is observing.
 */
class DesignsViewModel(
    templateTagsUseCase: TemplateTagsUseCase,
    recentlyUsedTemplateUseCase: RecentlyUsedTemplateUseCase,
) : ViewModel() {

    /**
     * Holds Loading(0) until the first emission. Each emission replaces the whole state, and an
     * equal repeat is not re-delivered.
     */
    private val _results = MutableStateFlow<LoadState<List<TemplateTag>>>(LoadState.Loading(0))
    val results: StateFlow<LoadState<List<TemplateTag>>> = _results.asStateFlow()

    private val _state = MutableStateFlow<LoadState<Any>>(LoadState.Loading(0))

    private val _recent = MutableStateFlow<LoadState<List<Template>>>(LoadState.Loading(0))
    val recent: StateFlow<LoadState<List<Template>>> = _recent.asStateFlow()

    init {
        templateTagsUseCase()
            .onEach { _results.value = it }
            .launchIn(viewModelScope)

        recentlyUsedTemplateUseCase()
            .onEach { _recent.value = it }
            .launchIn(viewModelScope)
    }
}
