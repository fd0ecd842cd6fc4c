package premium

import app.ui.hilt.EntryPointFragment
import com.melbera.presentation.screen.premium.PremiumFragment

/** Hilt's base of PremiumFragment: the shared entry-point base, injecting through PremiumFragmentInjector. */
abstract class BaseFragment : EntryPointFragment() {
    override fun inject(component: Any) = (component as PremiumFragmentInjector).injectPremiumFragment(this as PremiumFragment)
}
