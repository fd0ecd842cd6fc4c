package com.melbera.presentation.screen.main

import androidx.lifecycle.ViewModel
import billing2.BillingAction
import app.viewmodel.DelegatingHolder
import utils.AnalyticsUtils

/**
 * Holds three dependencies but exposes no state or methods.
 */
class MainViewModel(
    private val  repository: AnalyticsUtils,
    private val settingsStore: BillingAction,
    private val analyticUtil: DelegatingHolder,

) : ViewModel() {
}
