/*
 * Turns purchase values collected from a flow into status strings on BillingRepositoryImpl's
 * purchaseUpdates. emit casts each value to Purchase, and handlePurchase picks the message from
 * its state.
 */
package app.data.repository

import android.util.Log
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class PurchaseUpdateCollector(private val repository: BillingRepositoryImpl) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value passes the cast and reaches the null message; any non-Purchase value throws
        // ClassCastException.
        handlePurchase(value as com.android.billingclient.api.Purchase?)
    }

    // Reports the state of each purchase update as a message on the repository's flow.
    suspend fun handlePurchase(purchase: com.android.billingclient.api.Purchase?) {
        Log.d("_xyz", "listenForPurchaseUpdate: BillingRepositoryImpl called")
        if (purchase == null) repository.purchaseUpdates.emit("Purchase is null")
        else {
            // Other states, such as UNSPECIFIED_STATE, match no branch and emit nothing.
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    repository.purchaseUpdates.emit("Purchase is completed")
                }

                Purchase.PurchaseState.PENDING -> {
                    repository.purchaseUpdates.emit("Purchase is pending")
                }
            }
        }
    }

}
