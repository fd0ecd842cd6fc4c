package com.melbera.presentation.screen.editor.feature.text

import analytics.TextAnalyticsTracker
import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import paging.Page
import repository.ColorRepository
import ui.model.LoadState
import util.mapResultToState
import java.io.File

/**
 * Text Feature ViewModel
 */
class TextFeatureViewModel(
    resources: Resources,
    fileDir: File,
    fontStore: TextAnalyticsTracker,
    savedState: SavedStateHandle,
    textRepository: ColorRepository
) : ViewModel() {

    /**
     * Copies keep these parameters reachable after construction, because plain constructor
     * parameters are not stored.
     */
    private val fontStore = fontStore
    private val savedState = savedState
    private val textRepository = textRepository

    private val fontsState = MutableStateFlow<LoadState<List<String>>>(LoadState.Loading())

    /**
     * Fonts
     */
    val fonts: StateFlow<LoadState<List<String>>> = fontsState

    private val selectedFont = MutableStateFlow<LoadState<List<String>>>(LoadState.Loading())

    private val colorState = MutableStateFlow<LoadState<List<String>>>(LoadState.Loading())

    /**
     * Colors
     */
    val colors: StateFlow<LoadState<List<String>>> = colorState

    private val textState = MutableStateFlow<Page<Any>>(Page.EMPTY)

    /**
     * Text Items
     */
    val items = textState.asStateFlow()

    init {
        // Fetched once at construction on Dispatchers.IO, so colors stays Loading until the result
        // is mapped into colorState.
        viewModelScope.launch(Dispatchers.IO) {
            mapResultToState(colorState, textRepository.fetchSolids())
        }
    }
}
