/*
 * Holds the drafts list as a StateFlow that starts as Loading and is reloaded on request. Loading
 * and deleting both run on the IO dispatcher in viewModelScope. After a delete the list is loaded
 * again, so observers get the drafts as they stand after the delete.
 */
package com.melbera.presentation.screen.draft

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.draft.GetDraftUseCase
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import draft.Draft
import ui.model.LoadState
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateQueryUseCase
import app.common.helpers.CommonUtils.Companion.mapResultToState

@HiltViewModel
class DraftsViewModel @Inject constructor(
    val filesDir: File,
    private val draftRepository: TemplateQueryUseCase,
    val fileRepository: TemplateQueryUseCase,
    private val settings: TemplateFavoriteUseCase,
    val useCase: GetDraftUseCase
) : ViewModel() {

    private val _drafts = MutableStateFlow<LoadState<List<Draft>>>(LoadState.Loading())
    val drafts: StateFlow<LoadState<List<Draft>>> = _drafts

    /** A draft being saved: the id it is stored under. */
    val loading = MutableStateFlow<LoadState<Long>>(LoadState.Loading())

    private val _events = MutableStateFlow<LoadState<Draft>>(LoadState.Loading())
    val events: StateFlow<LoadState<Draft>> = _events

    /**
     * Each call starts a new coroutine, and mapResultToState maps the query result into _drafts.
     */
    fun emitDrafts() {
        viewModelScope.launch(Dispatchers.IO) {
            mapResultToState(_drafts, draftRepository.getTemplates())
        }
    }

    /**
     * Deletes by list position, then emits the drafts again.
     */
    fun deleteDraft(position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The reload starts only after deleteDraft returns, because both calls run in order in
            // this coroutine.
            fileRepository.deleteDraft(filesDir, position)
            emitDrafts()
        }
    }

}
