/*
 * Holds the boosts screen state as state flows for orders, user info, placeholder orders, a
 * message and a UI event; the view states start as Loading and the text flows start as null.
 * Construction loads orders and user info right away. Each injected use case returns a flow that
 * is collected in viewModelScope, and each emission is copied into the matching mutable state. The
 * message and event states stay public and mutable so the screen can clear them when its view is
 * destroyed.
 */
package com.velnonor.youtube_booster.presentation.boosts

import account.usecase.GetUserInfoUseCase
import account.usecase.GoogleSignInUseCase
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booster.usecase.BoostOrderUseCase
import app.booster.usecase.FetchOrdersUseCase
import app.boosts.submitSignInDataJob
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.state2.ViewState
import app.youtube.ValidateVideoLinkUseCase

@HiltViewModel
class BoostViewModel @Inject constructor(
    val ordersRepository: FetchOrdersUseCase,
    val userRepository: GetUserInfoUseCase,
    boostOrderUseCase: BoostOrderUseCase,
    val sessionStore: GoogleSignInUseCase,
    validateVideoLinkUseCase: ValidateVideoLinkUseCase
) : ViewModel() {
    val placeholderOrdersState = MutableStateFlow<ViewState<*>>(value = ViewState.Loading<Any?>())
    val placeholderOrders = placeholderOrdersState.asStateFlow()
    private val ordersState = MutableStateFlow<ViewState<*>>(value = ViewState.Loading<Any?>())
    val orders = ordersState.asStateFlow()
    private val userInfoState = MutableStateFlow<ViewState<*>>(value = ViewState.Loading<Any?>())
    val userInfo = userInfoState.asStateFlow()
    val messageState = MutableStateFlow<String?>(value = null)
    val message = messageState.asStateFlow()
    val uiEventState = MutableStateFlow<String?>(value = null)
    val uiEvent = uiEventState.asStateFlow()

    init {
        fetchOrders()
        getUserInfo()
    }

    /**
     * Resets orders to Loading, then copies every emission of the orders flow into ordersState;
     * each call launches a new collection, and earlier ones keep running until their flows
     * complete.
     */
    fun fetchOrders() {
        ordersState.value = ViewState.Loading<Any?>()
        ordersRepository().onEach {

            Log.d("OrdersList", "fetchOrders: "+it.data)
            ordersState.value = it

        }.launchIn(viewModelScope)
    }


    /**
     * Logs the account in to the backend; once it answers, the account is published and the
     * balance and orders are fetched again with the new session.
     */
    fun submitSignInData(account: GoogleSignInAccount) {
        // Runs its refresh for every emission of the sign-in flow, not just once.
        sessionStore(account).onEach {
            submitSignInDataJob(account)
            getUserInfo()
            fetchOrders()
        }.launchIn(viewModelScope)
    }

    /**
     * Unlike fetchOrders, leaves the previous user state in place until the first emission
     * arrives.
     */
    fun getUserInfo() {
        userRepository.invoke().onEach { userInfoState.value = it }.launchIn(viewModelScope)
    }
}
