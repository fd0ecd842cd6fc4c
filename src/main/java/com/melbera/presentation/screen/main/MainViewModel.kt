package com.melbera.presentation.screen.main

import androidx.lifecycle.ViewModel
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
}
