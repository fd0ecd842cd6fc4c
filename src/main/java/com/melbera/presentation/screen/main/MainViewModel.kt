package com.melbera.presentation.screen.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.model.LoadState
import billing2.BillingAction
import app.viewmodel.DelegatingHolder
import usecase.RepositoryUseCase

/**
 * Holds the main screen's three sources: billing state, billing messages and the update check.
 */
class MainViewModel(
    val repository: RepositoryUseCase,
    val settingsStore: BillingAction,
    val analyticUtil: DelegatingHolder,

) : ViewModel() {
    /** Whether billing has answered the VIP state yet (the home screen shows a failure with a retry). */
    val flagState = MutableStateFlow<LoadState<*>>(LoadState.Loading<Any>())

    init {
        viewModelScope.launch {
            flagState.value = try {
                LoadState.Success(repository.vipStatusFlow().value)
            } catch (e: Exception) {
                LoadState.Error<Boolean>(e)
            }
        }
    }
}
