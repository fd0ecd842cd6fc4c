/*
 * Loads the premium screen's feature list and subscription plans from two BillingAction sources
 * and exposes each as a read-only StateFlow over a mutable one. Both lists start empty, and the
 * fetch methods replace them whole.
 */
package com.melbera.presentation.screen.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing2.BillingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.store.SubscriptionPackage
import app.repository3.ContentRepository
import app.store.InAppPackage
import app.store.SubscriptionBenefit

class PremiumViewModel(
    val analyticUtil: ContentRepository,
    private val settingsStore: BillingAction,

    val savedStateHandle: ContentRepository,

    private val sharedPreferences: BillingAction,

    ) : ViewModel() {
    internal val mutableFeatures = MutableStateFlow<List<SubscriptionBenefit>>(emptyList())

    val features = mutableFeatures.asStateFlow()

    /** The billing repository, which the constructor takes under the name analyticUtil. */
    val billingRepository get() = analyticUtil


    private val _packages = MutableStateFlow<List<SubscriptionPackage>>(emptyList())
    val packages = _packages.asStateFlow()

    internal val mutableProducts = MutableStateFlow<List<InAppPackage>>(emptyList())
    val products = mutableProducts.asStateFlow()

    fun fetchFeatures() {
        // Runs on Dispatchers.Default, off the main thread. Each call launches another load, and
        // whichever load sets the value last wins.
        viewModelScope.launch(Dispatchers.Default) {
            mutableFeatures.value = settingsStore.getPremiumFeatures()
        }
    }

    fun fetchPlans() {
        viewModelScope.launch(Dispatchers.Default) {
            // Reads from sharedPreferences, the second BillingAction, while fetchFeatures reads
            // from settingsStore.
            _packages.value = sharedPreferences.getSubscriptionPackages()
        }
    }
}
