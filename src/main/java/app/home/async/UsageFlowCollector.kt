/*
 * Applies user-info results to the home screen: it stores the booster balance for
 * BoostFlowCollector and shows either the count with logout and account info or the login button,
 * depending on whether a Google account is signed in.
 */
package app.home.async

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.billing2.User
import app.state2.ViewState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.velnonor.youtube_booster.presentation.home.HomeFragment
import kotlinx.coroutines.flow.collect

class UsageFlowCollector(private val fragment: HomeFragment) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.viewModel.userInfo.collect { state ->
                if (state is ViewState.Success) {
                    // A null user or billing profile sets pendingBoostCount to 0, so the next
                    // validation success opens the no-boosts dialog; a balance of 5 stores 5.
                    val user = state.data as User?
                    fragment.pendingBoostCount = user?.billingProfile?.booster ?: 0
                    if (user != null) {
                        // Both checks read the last signed-in account again, so visibility follows
                        // the current sign-in rather than the user data.
                        if(GoogleSignIn.getLastSignedInAccount(fragment.requireContext())!=null) {
                            fragment.binding!!.tvBoostCount.text =
                                user.billingProfile!!.booster.toString()
                        }else{
                            fragment.binding!!.tvBoostCount.visibility = View.GONE
                            fragment.binding!!.btnLogin.visibility = View.VISIBLE
                        }
                        if(GoogleSignIn.getLastSignedInAccount(fragment.requireContext())!=null){
                            fragment.binding!!.tvBoostCount.visibility = View.VISIBLE
                            fragment.binding!!.btnLogout.visibility = View.VISIBLE
                            fragment.binding!!.tvAccountInfo.visibility = View.VISIBLE
                        }else{
                            fragment.binding!!.btnLogout.visibility = View.GONE
                            fragment.binding!!.tvAccountInfo.visibility = View.GONE
                        }
                        // Set only when a non-null user arrived.
                        fragment.hasLoadedUser = true
                    }
                }
            }
        }
    }
}
