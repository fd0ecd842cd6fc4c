/*
 * Declares billing calls: boost packages as a ViewState, purchase observation and handling, a
 * boolean purchase flow and selected features.
 */
package repository

import app.billing2.BoostPackage
import com.android.billingclient.api.Purchase
import app.billing2.BoostFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow as i0_2
import app.state2.ViewState

interface BillingRepository {

    suspend fun getBoostPackages(): ViewState<List<BoostPackage>>

    /**
     * Returns a shared flow, so several collectors can observe the same purchases.
     */
    suspend fun observePurchases(): i0_2<Purchase>

    suspend fun handlePurchase(purchase: Purchase)

    fun getPurchaseFlow(): Flow<Boolean>

    fun getSelectedItems(): ArrayList<BoostFeature>
}
