package com.velnonor.youtube_booster.presentation.home

import account.usecase.GetUserInfoUseCase
import account.usecase.GoogleSignInUseCase
import analytics.AnalyticsUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.async.FetchBenefitsJob
import app.booster.usecase.BoostOrderUseCase
import app.booster.usecase.FetchBenefitsUseCase
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.state2.ViewState
import app.youtube.ValidateVideoLinkUseCase

class HomeViewModel
constructor(
    val signInRepository: GoogleSignInUseCase,
    val userInfoRepository: GetUserInfoUseCase,
    val boostRepository: BoostOrderUseCase,
    val videoLinkRepository: ValidateVideoLinkUseCase,
    benefitsRepository: FetchBenefitsUseCase,
    val analyticUtil: AnalyticsUtils,
) : ViewModel() {

    // Kotlin runs initializers in textual order, so this block runs before the flows declared
    // below are assigned.
    init {

        benefitsRepository().onEach(FetchBenefitsJob(this, null)).launchIn(viewModelScope)

    }

    val _signInResult = MutableStateFlow<ViewState<*>>(ViewState.Loading())
    val signInResult = _signInResult.asStateFlow()

    // No replay or buffer: a value emitted while no collector is subscribed is dropped, not
    // delivered later.
    val _boostEvent = MutableSharedFlow<ViewState<*>>()
    val boostEvents = _boostEvent.asSharedFlow()

    val _userInfo = MutableStateFlow<ViewState<*>>(ViewState.Loading())
    val userInfo = _userInfo.asStateFlow()

    init {
        // state flow that nothing reads
        MutableStateFlow<ViewState<*>>(ViewState.Loading()).asStateFlow()
    }


    val _boostStatus = MutableStateFlow<ViewState<*>>(ViewState.Loading())
    val boostStatus = _boostStatus.asStateFlow()


    // null means no order has been requested yet, which is distinct from Loading.
    val _boostOrder = MutableStateFlow<ViewState<*>?>(null)
    val boostOrder = _boostOrder.asStateFlow()

    init {
        // state flow that nothing reads
        MutableStateFlow<ViewState<*>>(ViewState.Loading()).asStateFlow()
    }


    val _validation = MutableStateFlow<ViewState<*>?>(null)
    val validation = _validation.asStateFlow()

    // Each call starts another collection in viewModelScope; earlier ones keep running until their
    // flow completes or the ViewModel is cleared.
    fun boostOrder(videoId: String) {
        _boostOrder.value = ViewState.Loading()
        boostRepository(videoId).onEach {
            _boostOrder.value = it
        }.launchIn(viewModelScope)
    }

    fun getUserInfo() {
        userInfoRepository().onEach {
            _userInfo.value = (it)
        }.launchIn(viewModelScope)

    }


    fun submitSignInData(googleAccount: GoogleSignInAccount) {
        signInRepository(googleAccount).onEach {
            _signInResult.value = (ViewState.Success(googleAccount))
        }.launchIn(viewModelScope)
    }


    fun validateVideoLink(link: String) {
        _validation.value = ViewState.Loading()
        videoLinkRepository(link).onEach {
            _validation.value = it
        }.launchIn(viewModelScope)


    }
}
