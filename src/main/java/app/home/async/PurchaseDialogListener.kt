/*
 * Handles the no-boosts dialog being dismissed. It logs home_purchase, swaps the current
 * destination for the purchase screen and starts collecting user info, emitting true on the boost
 * event for every value.
 */
package app.home.async

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.charu.photo_frame_collage_maker.R
import app.dialog2.DismissableDialogFragment
import app.dialog2.NoBoostsDialogFragment
import com.velnonor.youtube_booster.presentation.home.HomeFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PurchaseDialogListener(private val fragment: HomeFragment) : DismissableDialogFragment.DismissListener {
    override fun onDismissed(dialog: NoBoostsDialogFragment) {
        fragment.analyticUtil.logEvent(null, "home_purchase")
        // Popping before navigating makes the purchase screen replace the current destination
        // instead of stacking above it.
        fragment.findNavController().popBackStack()
        fragment.findNavController().navigate(R.id.purchase_fragment, null)
        val viewModel = fragment.viewModel
        val logInJob = LogInJob(viewModel)
        // The collector lives in viewModelScope, so it outlives the dialog and stops when the view
        // model is cleared; each dismissal starts another one.
        viewModel.userInfoRepository()
            .onEach { logInJob.run() }
            .launchIn(viewModel.viewModelScope)
    }

}
