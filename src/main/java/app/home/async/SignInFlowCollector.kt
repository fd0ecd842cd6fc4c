/*
 * Requests user info whenever sign-in succeeds with an account; a null account or any other state
 * is ignored, and unlike the other collectors the result is never cleared.
 */
package app.home.async

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.state2.ViewState
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.velnonor.youtube_booster.presentation.home.HomeFragment
import kotlinx.coroutines.flow.collect

class SignInFlowCollector(private val fragment: HomeFragment) {
    suspend fun collect() {
        // Collects only while the view is at least STARTED.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.signInResult.collect { state ->
                if (state is ViewState.Success) {
                    if (state.data as GoogleSignInAccount? != null) {
                        fragment.viewModel.getUserInfo()
                    }
                }
            }
        }
    }
}
