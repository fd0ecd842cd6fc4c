/*
 * Declares the store contract, with suspend loads of subscription packages, subscription benefits
 * and in-app packages that report failure through Result. It also exposes hot streams for premium
 * status, string change events and completed Billing purchases.
 */
package app.repository3

import app.model.Result
import app.store.InAppPackage
import app.store.SubscriptionBenefit
import app.store.SubscriptionPackage
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow as r0_2

interface ContentRepository {

    suspend fun getSubscriptionPackages(): Result<List<SubscriptionPackage>>

    suspend fun getSubscriptionBenefits(): Result<List<SubscriptionBenefit>>

    suspend fun getInAppPackages(): Result<List<InAppPackage>>

    /**
     * Returns a StateFlow under the alias r0_2, so collectors always get a current premium value
     * at once.
     */
    suspend fun checkPremium(): r0_2<Boolean>

    fun observeChanges(): SharedFlow<String>

    /** Completed purchases of the in-app product, the custom design order. */
    fun customOrderPurchases(): Flow<Purchase>
}
