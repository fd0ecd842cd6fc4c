package com.melbera.presentation.screen.editor.feature.text

import analytics.TextAnalyticsTracker
import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.editor.text.fetchFontsCoroutine
import app.font.FontInfo
import analytics.buildRequest
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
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

    private val textState = MutableStateFlow<Page<FontInfo>>(Page.empty())

    /**
     * Text Items
     */
    val items = textState.asStateFlow()

    init {
        // Fetched once at construction on Dispatchers.IO, so colors stays Loading until the result
        // is mapped into colorState.
        // The solid colours fetched here go to fonts, the list the stroke sheet shows; colorState
        // holds the text backgrounds (fetchBackgrounds).
        viewModelScope.launch(Dispatchers.IO) {
            mapResultToState(fontsState, textRepository.fetchSolids())
        }
    }

    /** Where the fonts and the text backgrounds are read from: the text repository. */
    fun textStore() = fontStore

    /** The text backgrounds' state (colors). */
    fun backgroundState() = colorState

    /** The listed fonts' pages (items). */
    fun fontPages() = textState

    private var fontsJob: Job? = null

    /** Pages in every font; the font sheet lists them through items. */
    fun loadFonts() {
        fontsJob?.cancel()
        fontsJob = viewModelScope.launch { fetchFontsCoroutine(this@TextFeatureViewModel) }
    }

    /** Pages in the fonts that the query picks, in place of the listed ones. */
    fun searchWithQuery(query: String) {
        fontsJob?.cancel()
        fontsJob = viewModelScope.launch {
            fontStore.repository.buildRequest(null, null, null, query).cachedIn(viewModelScope).collectLatest { textState.value = it }
        }
    }
}
