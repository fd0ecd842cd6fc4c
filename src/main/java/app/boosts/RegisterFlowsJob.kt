/*
 * Keeps the fragment's boost count in step with the user info flow while the fragment is at least
 * STARTED. Each Success sets retryCount, which gates reboosting, and updates the boosts label.
 */
package app.boosts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.billing2.User
import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun BoostsFragment.registerFlowsJob() {
    repeatOnLifecycle(Lifecycle.State.STARTED){
        boostViewModel.userInfo.collectLatest{state->
            if(state is ViewState.Success) {
                val user = state.data as User?
                retryCount = user?.billingProfile?.booster ?: 0
                user?.let { binding.userBoosts.text = "${it.billingProfile!!.booster}" }
            }
        }
    }
}
