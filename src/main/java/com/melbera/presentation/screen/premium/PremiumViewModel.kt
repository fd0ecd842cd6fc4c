package com.melbera.presentation.screen.premium

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing2.BillingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.store.SubscriptionPackage
import app.viewmodel.DelegatingHolder

class PremiumViewModel(
    private val analyticUtil: DelegatingHolder,
    private val settingsStore: BillingAction,

    private val savedStateHandle: SavedStateHandle,

    private val sharedPreferences: BillingAction,

    ) : ViewModel() {
    /**
     * Holds an empty list until fetchFeatures completes; each call replaces the whole list rather
     * than appending.
     */
    private val _features = MutableStateFlow<List<Any>>(emptyList())

    val features = _features.asStateFlow()


    private val _packages = MutableStateFlow<List<SubscriptionPackage>>(emptyList())
    val packages = _packages.asStateFlow()

    private val _products = MutableStateFlow<List<Any>>(emptyList())
    val products = _products.asStateFlow()

    fun fetchFeatures() {
        // Runs off the main thread. Setting a StateFlow's value is thread-safe, so collectors get
        // the list without switching back to Main.
        viewModelScope.launch(Dispatchers.Default) {
            _features.value = settingsStore.getPremiumFeatures()
        }
    }

    fun fetchPlans() {
        viewModelScope.launch(Dispatchers.Default) {
            _packages.value = sharedPreferences.getSubscriptionPackages()
        }
    }
}
