package com.melbera.presentation.screen.editor.feature.background

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import template.model.GradientColor
import repository.ColorRepository
import repository.ElementRepository
import ui.model.LoadState
import app.common.helpers.CommonUtils.Companion.mapResultToState
import app.unsplash.UnsplashImage
import feature.background.UnsplashNextPageCoroutine
import feature.background.UnsplashSearchCoroutine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull

class BackgroundViewModel(
    private val solidColorRepository: ColorRepository,
    private val gradientColorRepository: ElementRepository,
    val backgroundRepository: ColorRepository
) : ViewModel() {
    /**
     * Starts as Loading so collectors have a value before any fetch completes; fetchSolidColor
     * replaces it through mapResultToState.
     */
    private val solidColorState = MutableStateFlow<LoadState<List<String>>>(LoadState.Loading())
    val solidColors: StateFlow<LoadState<List<String>>> = solidColorState

    val patternState = MutableStateFlow<LoadState<List<UnsplashImage>>>(LoadState.Loading())
    val patterns: StateFlow<LoadState<List<UnsplashImage>>> = patternState

    /**
     * Stays Loading until fetchGradientColor is called.
     */
    private val gradientState = MutableStateFlow<LoadState<List<GradientColor>>>(LoadState.Loading())
    val gradients: StateFlow<LoadState<List<GradientColor>>> = gradientState
    @JvmName("gradientFlow")
    fun getGradients() = gradients

    var selectedColor = ""
    var selectedTab = 1

    /**
     * Fetching gradient color
     */
    fun fetchGradientColor() {
        // Runs on Dispatchers.IO to keep the repository call off the main thread; viewModelScope
        // cancels it when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            mapResultToState(gradientState, gradientColorRepository.fetchGradients())
        }
    }

    /** The loaded solid colours and found photos, for the background sheet's lists. */
    val colors = solidColors.filterIsInstance<LoadState.Success<List<String>>>().mapNotNull { it.data }
    val backgrounds = patterns.filterIsInstance<LoadState.Success<List<UnsplashImage>>>().mapNotNull { it.data }

    /** Searches photos for the query, first page. */
    fun searchBackgrounds(query: String) {
        viewModelScope.launch(Dispatchers.IO) { UnsplashSearchCoroutine(this@BackgroundViewModel, query).execute() }
    }

    /** The next page of the current search, after the pages already found. */
    fun loadNextPage() {
        viewModelScope.launch(Dispatchers.IO) { UnsplashNextPageCoroutine(this@BackgroundViewModel).execute() }
    }

    fun loadColors() = fetchSolidColor()

    /** Calls the download link of a found photo once it is used, as the photo service asks. */
    fun getUnsplashDownloadLink(location: String) {
        viewModelScope.launch(Dispatchers.IO) { backgroundRepository.trackDownload(location) }
    }

    /** Backgrounds used before are not kept anywhere, so there is nothing to load. */
    fun loadRecentItems() = Unit

    /**
     * Fetching available solid colors
     */
    fun fetchSolidColor() {
        viewModelScope.launch(Dispatchers.IO) {
            mapResultToState(solidColorState, solidColorRepository.fetchSolids())
        }
    }
}
