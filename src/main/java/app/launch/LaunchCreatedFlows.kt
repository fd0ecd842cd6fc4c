/*
 * Shows the user's booster tier on the launch screen when the view model's userInfo flow delivers
 * a successful, non-null user and a Google account is signed in. Collection runs while the
 * activity is at least CREATED and restarts when it returns there, and collectLatest drops work
 * for an older value once a newer one arrives. Nothing here hides the tier again;
 * LaunchStartedFlows does that when boostEvents emits false.
 */
package app.launch

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity
import app.billing2.User
import kotlinx.coroutines.flow.collectLatest

class LaunchCreatedFlows(private val activity: LaunchActivity) {

    suspend fun start() = activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        activity.viewModel.userInfo.collectLatest { state ->
            if (state is app.state2.ViewState.Success) {
                val user = state.data as User?
                if (user != null) {
                    // Only show the tier while a Google account is signed in
                    val account: GoogleSignInAccount? =
                        GoogleSignIn.getLastSignedInAccount(activity)
                    if (account != null) {
                        // The booster value's toString output is shown unchanged as the label.
                        val tier = user.billingProfile.booster.toString()
                        activity.binding.tierText.text = tier
                        activity.binding.tierText.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
