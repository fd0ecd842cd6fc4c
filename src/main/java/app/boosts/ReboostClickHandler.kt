/*
 * Click callback for an order's reboost action. It logs the event, then reboosts the order's video
 * while the fragment has boosts left, and otherwise opens the boosts dialog.
 */
package app.boosts

import app.billing2.Order
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment

class ReboostClickHandler(
    private val fragment: BoostsFragment
) : (Order) -> Unit{
    override fun invoke(item: Order) {
        fragment.analyticUtils.logEvent("boost_reboost");
        if (fragment.retryCount > 0) {
            fragment.homeViewModel.reboost(item.videoId)
        } else {
            BoostsFragment.showBoostsDialog(fragment)
        }
    }
}
