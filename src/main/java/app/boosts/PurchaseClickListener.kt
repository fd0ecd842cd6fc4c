/*
 * Sends the user to the purchase screen once the no-boosts dialog is dismissed.
 */
package app.boosts

import androidx.navigation.fragment.findNavController
import app.charu.photo_frame_collage_maker.R
import app.dialog2.DismissableDialogFragment
import app.dialog2.NoBoostsDialogFragment
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment

class PurchaseClickListener(private val fragment: BoostsFragment) : DismissableDialogFragment.DismissListener {

    override fun onDismissed(dialog: NoBoostsDialogFragment) {
        with(fragment) {
            findNavController()
                .apply {
                    // The top back stack entry is popped first, so the purchase screen replaces it
                    // rather than stacking above it.
                    popBackStack()
                    navigate(R.id.purchase_fragment)
                }
        }
    }
}
