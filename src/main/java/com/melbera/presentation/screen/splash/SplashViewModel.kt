package com.melbera.presentation.screen.splash

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.AnalyticsUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ui.model.LoadState

@HiltViewModel
class SplashViewModel @Inject constructor(private val repository: AnalyticsUtils): ViewModel() {

    /**
     * Starts as Loading(0); uiState gives callers a read-only view.
     */
    private val state = MutableStateFlow<LoadState<String>>(LoadState.Loading(0))
    val uiState = state.asStateFlow()

}
