package app.booster

import app.ui.hilt.EntryPointFragment
import boosterpurchase.BoosterPurchaseFragmentInjector
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment

/** Hilt's base of PurchaseFragment: the shared entry-point base, injecting through BoosterPurchaseFragmentInjector. */
abstract class BaseFragment : EntryPointFragment() {
    override fun inject(component: Any) =
        (component as BoosterPurchaseFragmentInjector).injectPurchaseFragment(this as PurchaseFragment)
}
