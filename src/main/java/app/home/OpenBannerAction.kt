/*
 * Logs a home_banner analytics event, then asks the host activity to open booster products using
 * MainActivity.boosterProductIds.
 */
package app.home

import com.melbera.presentation.screen.home.HomeFragment
import com.melbera.presentation.screen.main.MainActivity

class OpenBannerAction(private val fragmentHome: HomeFragment) : () -> Unit {
    override operator fun invoke() {
        fragmentHome.analyticUtil.logEvent(null, "home_banner")
        // When the fragment is detached, activity is null, so the event is logged but nothing
        // opens.
        fragmentHome.activity?.openBoosterProducts(MainActivity.boosterProductIds)
    }
}
