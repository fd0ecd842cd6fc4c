package com.velnonor.youtube_booster.presentation.purchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing2.BoostPackage
import app.state2.ViewState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import account.usecase.GetUserInfoUseCase
import account.usecase.GoogleSignInUseCase
import billing.FetchBoostFeaturesUseCase
import billing.FetchBoostPackagesUseCase
import billing.PurchaseValidateUseCase
import app.util.AnalyticsUtil
import javax.inject.Inject

class PurchaseViewModel @Inject constructor(
    private val settingsStore: GoogleSignInUseCase,
    private val billingRepository: GetUserInfoUseCase,
    fetchBoostFeaturesUseCase: FetchBoostFeaturesUseCase,
    fetchBoostPackagesUseCase: FetchBoostPackagesUseCase,
    private val analyticsUtils: AnalyticsUtil,
    private val savedStateHandle: SavedStateHandle,
    private val productRepository: PurchaseValidateUseCase
) : ViewModel() {

    /**
     * Every state flow starts as Loading, so collectors see Loading first; the progress view in
     * statsCollector stays visible while packagesFlow is Loading.
     */
    private val _isLoading = MutableStateFlow(false)
    private val _productState = MutableStateFlow<ViewState<List<BoostPackage>>>(ViewState.Loading())
    private val _featureState = MutableStateFlow<ViewState<List<String>>>(ViewState.Loading())
    private val _packageState = MutableStateFlow<ViewState<List<BoostPackage>>>(ViewState.Loading())

    val loadingState = _isLoading.asStateFlow()
    val productsFlow = _productState.asStateFlow()
    val featuresFlow = _featureState.asStateFlow()
    val packagesFlow = _packageState.asStateFlow()

    private val _offerState = MutableStateFlow<ViewState<String>>(ViewState.Loading())
    val offerFlow = _offerState.asStateFlow()

    private val _purchaseState = MutableStateFlow<ViewState<String>>(ViewState.Loading())
    val purchaseFlow = _purchaseState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing is collecting is dropped, and emit waits
     * until current collectors take it.
     */
    private val internalEventFlow = MutableSharedFlow<PurchaseEvent>()
    val event = internalEventFlow.asSharedFlow()

    /**
     * Both fetches start as soon as the ViewModel is created and run in viewModelScope, so they
     * stop when it is cleared.
     */
    init {
        fetchBoostFeaturesUseCase()
            .onEach { value ->
                value.onSuccess {
                    // A StateFlow drops an emit that equals its current value, so collectors are
                    // not called again for an unchanged list.
                    _featureState.emit(ViewState.Success(it))
                }.onFailure { _, _, _ ->
                }
            }.launchIn(viewModelScope)

        fetchBoostPackagesUseCase()
            .onEach { value ->
                value.onSuccess {
                    _productState.emit(ViewState.Success(it))
                }.onFailure { _, _, _ ->
                }
            }.launchIn(viewModelScope)
    }

    companion object {
        /**
         * Sealed, so the fragment's is checks cover a fixed set of event types.
         */
        sealed class PurchaseEvent {
            class PurchaseHappened(val packages: List<BoostPackage>, val
            packageStats: PackageAnalytics.PackageStats) : PurchaseEvent()

            object LoginRequired : PurchaseEvent()
            class PurchaseCancelled(val packageStats: PackageAnalytics.PackageStats): PurchaseEvent()
        }
    }
}
