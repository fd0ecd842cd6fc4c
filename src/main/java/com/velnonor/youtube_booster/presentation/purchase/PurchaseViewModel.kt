/*
 * Holds the state flows the purchase screen reads and fills them from use-case flows. On
 * construction it collects the boost-feature and boost-package flows in viewModelScope and hands
 * each emission, together with this view model, to a collector object. validatePurchase and
 * submitSignInData start the same kind of collection when they are called. Most mutable flows are
 * public next to their read-only views, so those collector objects can write to them. All
 * collections end when the view model is cleared.
 */
package com.velnonor.youtube_booster.presentation.purchase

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
import app.booster.FetchBoostFeaturesCollector
import app.booster.FetchBoostPackagesCollector
import app.booster.SubmitSignInDataAction
import app.booster.ValidatePurchaseCollector
import com.android.billingclient.api.Purchase
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import repository.BillingRepository
import javax.inject.Inject

class PurchaseViewModel @Inject constructor(
    private val settingsStore: GoogleSignInUseCase,
    val billingRepository: GetUserInfoUseCase,
    fetchBoostFeaturesUseCase: FetchBoostFeaturesUseCase,
    fetchBoostPackagesUseCase: FetchBoostPackagesUseCase,
    private val analyticsUtils: BillingRepository,
    val savedStateHandle: BillingRepository,
    private val productRepository: PurchaseValidateUseCase
) : ViewModel() {

    /**
     * Every screen state starts as Loading, and loading starts false; only the read-only views are
     * meant for the UI.
     */
    private val _isLoading = MutableStateFlow(false)
    val productsState = MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>())
    val featuresState = MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>())
    val packagesState = MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>())

    val loadingState = _isLoading.asStateFlow()
    val productsFlow = productsState.asStateFlow()
    val featuresFlow = featuresState.asStateFlow()
    val packagesFlow = packagesState.asStateFlow()

    private val _offerState = MutableStateFlow<ViewState<String>>(ViewState.Loading<Nothing>())
    val offerFlow = _offerState.asStateFlow()

    val purchaseState = MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>())
    val purchaseFlow = purchaseState.asStateFlow()

    /**
     * Has no replay or buffer: with no collector, an emitted event is lost, and with a slow
     * collector, emit suspends.
     */
    val eventChannel = MutableSharedFlow<ViewState<*>>()
    val events = eventChannel.asSharedFlow()

    init {
        // Runs when the fragment first asks for the view model, so fetching starts before the view
        // is built.
        fetchBoostFeaturesUseCase()
            .onEach { FetchBoostFeaturesCollector.collect(it, this) }
            .launchIn(viewModelScope)

        fetchBoostPackagesUseCase()
            .onEach { FetchBoostPackagesCollector.collect(it, this) }
            .launchIn(viewModelScope)
    }

    /**
     * Every call starts a separate collection, so two calls with the same purchase validate it
     * twice.
     */
    fun validatePurchase(purchase: Purchase) {
        productRepository(purchase).onEach { ValidatePurchaseCollector.validate(it, this) }.launchIn(viewModelScope)
    }

    fun submitSignInData(account: GoogleSignInAccount) {
        // Only a ViewState.Success emission submits the original account; Loading and error
        // emissions are ignored, and a second Success would submit the account again.
        settingsStore(account).onEach { if (it is ViewState.Success) SubmitSignInDataAction.submit(this, account) }.launchIn(viewModelScope)
    }
}
