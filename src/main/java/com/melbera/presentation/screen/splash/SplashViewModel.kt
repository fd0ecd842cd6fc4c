package com.melbera.presentation.screen.splash

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ui.model.LoadState
import usecase.RepositoryUseCase

@HiltViewModel
class SplashViewModel @Inject constructor(private val repository: RepositoryUseCase): ViewModel() {

    /**
     * Starts as Loading(0); uiState gives callers a read-only view.
     */
    private val state = MutableStateFlow<LoadState<String>>(LoadState.Loading())
    val uiState = state.asStateFlow()

    /** The splash's work: the remote config fetched and kept for the screens that read it. */
    suspend fun runSplashFlow() {
        repository.fetchCoreConfig()
    }

}
