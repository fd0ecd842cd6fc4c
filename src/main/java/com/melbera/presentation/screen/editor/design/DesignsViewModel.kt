/*
 * Holds two load states, for template tags and for recently used templates, and each starts as
 * Loading. In init it subscribes to the flow of each use case in viewModelScope, so collection
 * stops when the view model is cleared. Each emission is passed to a handler built around this
 * view model.
 */
package com.melbera.presentation.screen.editor.design

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.editor.design.RecentTemplatesResultHandler
import app.editor.design.TemplateTagsResultHandler
import app.usecase.RecentlyUsedTemplateUseCase
import app.usecase.TemplateTagsUseCase
import ui.model.LoadState

class DesignsViewModel(
    templateTagsUseCase: TemplateTagsUseCase,
    recentlyUsedTemplateUseCase: RecentlyUsedTemplateUseCase,
) : ViewModel() {

    /**
     * The mutable flows are internal so code in this module can set them, while outside readers
     * get only the read-only views.
     */
    internal val resultsState = MutableStateFlow<LoadState<Any?>>(LoadState.Loading())
    val results: StateFlow<LoadState<Any?>> = resultsState.asStateFlow()

    private val _state = MutableStateFlow<LoadState<Any>>(LoadState.Loading())

    internal val recentState = MutableStateFlow<LoadState<Any?>>(LoadState.Loading())
    val recent: StateFlow<LoadState<Any?>> = recentState.asStateFlow()

    init {
        // A new handler is built for each emission rather than kept between emissions.
        templateTagsUseCase()
            .onEach { TemplateTagsResultHandler(this).handle(it) }
            .launchIn(viewModelScope)

        recentlyUsedTemplateUseCase()
            .onEach { RecentTemplatesResultHandler(this).handle(it) }
            .launchIn(viewModelScope)
    }
}
