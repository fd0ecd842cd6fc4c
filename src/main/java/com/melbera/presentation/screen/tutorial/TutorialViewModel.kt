/*
 * Holds paged tutorial elements, starting empty, and starts fetchTutorials on the Default
 * dispatcher when the ViewModel is created.
 */
package com.melbera.presentation.screen.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.element.usecase.TutorialRepository
import app.tutorial.fetchTutorials
import androidx.paging.PagingData
import template.model.Element
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TutorialViewModel @Inject constructor(internal val useCase: TutorialRepository) : ViewModel() {

    internal val state = MutableStateFlow(PagingData.empty<Element>())
    val stateFlow = state.asStateFlow()

    init {
        // Runs once per ViewModel instance, so recreating the screen does not fetch again.
        // viewModelScope cancels the fetch when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            fetchTutorials()
        }
    }

}
