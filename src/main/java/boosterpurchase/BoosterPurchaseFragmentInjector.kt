package boosterpurchase

import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment

/** The fragment component implements this to inject a PurchaseFragment. */
interface BoosterPurchaseFragmentInjector {
    fun injectPurchaseFragment(fragment: PurchaseFragment)
}
