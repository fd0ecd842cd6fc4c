/*
 * Holds home-screen state as flows that the fragment's collectors read: sign-in result, user info,
 * boost status, order state and link validation, each an underscore-named mutable flow paired with
 * a read-only view. Public methods start a use-case flow in viewModelScope and copy each emitted
 * ViewState into the matching mutable flow, so the work outlives view recreation and stops when
 * the ViewModel is cleared. The benefits flow is collected from construction onward, and each
 * value is passed to FetchBenefitsJob with this instance.
 */
package com.velnonor.youtube_booster.presentation.home

import account.usecase.GetUserInfoUseCase
import account.usecase.GoogleSignInUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.async.FetchBenefitsJob
import app.home.async.FetchCoreConfigJob
import app.booster.usecase.BoostOrderUseCase
import app.booster.usecase.FetchBenefitsUseCase
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.TemplateRepository
import app.state2.ViewState
import app.youtube.ValidateVideoLinkUseCase

class HomeViewModel
constructor(
    val signInRepository: GoogleSignInUseCase,
    val userInfoRepository: GetUserInfoUseCase,
    val boostRepository: BoostOrderUseCase,
    val videoLinkRepository: ValidateVideoLinkUseCase,
    benefitsRepository: FetchBenefitsUseCase,
    val analyticUtil: TemplateRepository,
) : ViewModel() {

    val _signInResult = MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>())
    val signInResult = _signInResult.asStateFlow()

    // With default settings it has no replay, so a value emitted while no collector is active is
    // not delivered later.
    val _boostEvent = MutableSharedFlow<Boolean>()
    val boostEvents = _boostEvent.asSharedFlow()

    val _userInfo = MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>())
    val userInfo = _userInfo.asStateFlow()

    init {
        // state flow that nothing reads
        MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>()).asStateFlow()
    }


    val _boostStatus = MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>())
    val boostStatus = _boostStatus.asStateFlow()

    // Runs after the flows above are assigned (Kotlin runs initializers in textual order).
    init {

        benefitsRepository().onEach { FetchBenefitsJob(this).run(it) }.launchIn(viewModelScope)

    }


    // Starts as null rather than Loading, so collectors can tell the state before the first
    // reboost call.
    val _orderState = MutableStateFlow<ViewState<*>?>(null)
    val orderState = _orderState.asStateFlow()

    init {
        // state flow that nothing reads
        MutableStateFlow<ViewState<*>>(ViewState.Loading<Nothing>()).asStateFlow()
    }


    val _validation = MutableStateFlow<ViewState<*>?>(null)
    val validation = _validation.asStateFlow()

    fun reboost(videoId: String) {
        // Loading is published before the repository flow starts, so observers drop the previous
        // result at once.
        _orderState.value = ViewState.Loading<Nothing>()
        boostRepository(videoId).onEach {
            _orderState.value = it
        }.launchIn(viewModelScope)
    }

    fun fetchOnlineConfig() {
        viewModelScope.launch { FetchCoreConfigJob(this@HomeViewModel).run() }
    }

    fun getUserInfo() {
        // No Loading is set first, unlike reboost and validateVideoLink, so _userInfo keeps its
        // last value until the repository emits.
        userInfoRepository().onEach {
            _userInfo.value = (it)
        }.launchIn(viewModelScope)

    }


    fun submitSignInData(googleAccount: GoogleSignInAccount) {
        signInRepository(googleAccount).onEach {
            // Success carries the account that was passed in rather than the use case's payload:
            // Success(x) becomes Success(googleAccount), and any other state passes through
            // unchanged.
            _signInResult.value = if (it is ViewState.Success) ViewState.Success(googleAccount) else it
        }.launchIn(viewModelScope)
    }


    fun validateVideoLink(link: String) {
        _validation.value = ViewState.Loading<Nothing>()
        videoLinkRepository(link).onEach {
            _validation.value = it
        }.launchIn(viewModelScope)


    }
}
