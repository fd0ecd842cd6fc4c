/*
 * Declares two SharedFlow streams of Purchase, a suspending acknowledgement of one Purchase, and a
 * restore call that returns BoostPackages.
 */
package app.billing

import com.android.billingclient.api.Purchase
import app.billing2.BoostPackage
import kotlinx.coroutines.flow.SharedFlow

interface PurchaseHandler {
    fun purchaseUpdates(): SharedFlow<Purchase>
    fun purchaseState(): SharedFlow<Purchase>
    suspend fun acknowledgePurchase(purchase: Purchase)
    suspend fun restorePurchases(): List<BoostPackage>
}
