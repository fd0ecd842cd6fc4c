package com.velnonor.youtube_booster.presentation.launch

import account.usecase.GetUserInfoUseCase
import account.usecase.GoogleSignInUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booster.usecase.BoostOrderUseCase
import app.booster.usecase.FetchBenefitsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.state2.ViewState
import app.youtube.ValidateVideoLinkUseCase

/**
 * Exposes each state as a read-only StateFlow so only this class can publish values.
 */
class MainViewModel (googleSignInUseCase: GoogleSignInUseCase,
                     getUserInfoUseCase: GetUserInfoUseCase,
                     orderBoostUseCase: BoostOrderUseCase,
                     validateVideoLinkUseCase: ValidateVideoLinkUseCase,
                     fetchBenefitsUseCase : FetchBenefitsUseCase
): ViewModel() {

    /**
     * Every ViewState flow starts as Loading, and StateFlow keeps only the latest value, skipping
     * one equal to the current value.
     */
    private val _googleSignInState = MutableStateFlow<ViewState<Nothing?>>(ViewState.Loading<Nothing>())
    val googleSignInState = _googleSignInState.asStateFlow()

    private val _orderBoostState = MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>())
    val orderBoostState = _orderBoostState.asStateFlow()

    private val _profileState = MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>())
    val profileState = _profileState.asStateFlow()

    private val _benefitsState = MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>())
    val benefitsState = _benefitsState.asStateFlow()

    /** The benefits state as FetchBenefitsState publishes into it. */
    internal val stateFlow get() = _benefitsState

    /**
     * Stays null until a value is published.
     */
    private val _userInfo = MutableStateFlow<Any?>(null)
    val userInfo = _userInfo.asStateFlow()

    private val _validateVideoLinkState = MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>())
    val validateVideoLinkState = _validateVideoLinkState.asStateFlow()

    private val _videoDetails = MutableStateFlow<Any?>(null)
    val videoDetails = _videoDetails.asStateFlow()


    /**
     * Runs after the flows above are assigned (initializers run in textual order). Collection is tied to viewModelScope and stops when the ViewModel is cleared; each emission
     * replaces the previous benefits value.
     */
    init {
        // Publish every benefits result to the benefits state
        fetchBenefitsUseCase()
            .onEach { _benefitsState.value = it }
            .launchIn(viewModelScope)
    }

}
