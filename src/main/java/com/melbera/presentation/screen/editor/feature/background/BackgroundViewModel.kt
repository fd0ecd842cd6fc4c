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

    /**
     * Fetching available solid colors
     */
    fun fetchSolidColor() {
        viewModelScope.launch(Dispatchers.IO) {
            mapResultToState(solidColorState, solidColorRepository.fetchSolids())
        }
    }
}
