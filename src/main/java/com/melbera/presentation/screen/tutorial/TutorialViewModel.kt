package com.melbera.presentation.screen.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.element.usecase.TutorialRepository
import paging.EmptyState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TutorialViewModel @Inject constructor(private val repository: TutorialRepository) : ViewModel() {

    private val state = MutableStateFlow(EmptyState.Default)
    val stateFlow = state.asStateFlow()

    /**
     * The fetch starts once per ViewModel instance, off the main thread, and is cancelled when the
     * ViewModel is cleared.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            repository.fetchTutorials()
        }
    }

}
