package repository

import app.billing2.BoostPackage
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.f0_2
import kotlinx.coroutines.flow.i0_2
import app.state2.ViewState

interface BillingRepository {

    /**
     * Results are wrapped in ViewState, which has a Success case as StateHolder shows.
     */
    suspend fun getBoostPackages(): ViewState<List<BoostPackage>>

    suspend fun observePurchases(): i0_2<Purchase>

    suspend fun handlePurchase(purchase: Purchase)

    fun getPurchaseFlow(): f0_2<*>

    fun getSelectedItems(): ArrayList<*>
}
