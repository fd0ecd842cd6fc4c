package premium

import com.melbera.presentation.screen.premium.PremiumFragment

/** The fragment component implements this to inject a PremiumFragment. */
interface PremiumFragmentInjector {
    fun injectPremiumFragment(fragment: PremiumFragment)
}
