/*
 * Sends every purchase that is not yet acknowledged to the billing service's purchaseUpdates
 * stream, in list order. Acknowledged purchases are skipped without any signal.
 */
package app.billing3

import android.util.Log
import com.android.billingclient.api.Purchase
import com.velnonor.billingclient.BillingService

class ProcessPurchasesAction(
    private val purchases: List<Purchase>,
    private val service: BillingService,
) {
    suspend fun process() {
        Log.d("_pqr", "processPurchases: externalScope called")
        purchases
            .filter { !it.isAcknowledged }
            .forEach { purchase ->
                Log.d("_pqr", "processPurchases: state -> ${purchase.purchaseState}")
                service.purchaseUpdates.emit(purchase)
            }
    }
}
