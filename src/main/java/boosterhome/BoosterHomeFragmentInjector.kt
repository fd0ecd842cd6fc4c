package boosterhome

import com.velnonor.youtube_booster.presentation.home.HomeFragment

/** The fragment component implements this to inject the booster's HomeFragment. */
interface BoosterHomeFragmentInjector {
    fun injectVelnonorHomeFragment(fragment: HomeFragment)
}
