/*
 * Turns each billing Purchase into a true/false value on purchaseFlow and a text note on
 * messageFlow of the BillingRepositoryImpl it was given.
 */
package app.repository

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class PurchaseCollector(private val repository: BillingRepositoryImpl) : FlowCollector<Purchase?> {

    override suspend fun emit(value: Purchase?) {
        emitPurchase(value)
    }

    private suspend fun emitPurchase(purchase: Purchase?) {

        // A null purchase sends only a message, and purchaseFlow gets nothing.
        if (purchase == null) {
            repository.messageFlow.emit("Purchase is null")
            return
        }
        // Only PURCHASED sends true. Any state not listed sends nothing to either flow.
        when (purchase.purchaseState) {

            Purchase.PurchaseState.UNSPECIFIED_STATE -> {

                // The boolean goes out before the message, so purchaseFlow subscribers see it
                // first.
                repository.purchaseFlow.emit(false)
                repository.messageFlow.emit("Purchase is UNSPECIFIED_STATE")
            }
            Purchase.PurchaseState.PURCHASED -> {

                repository.purchaseFlow.emit(true)
                repository.messageFlow.emit("Purchase is PURCHASED")
            }

            Purchase.PurchaseState.PENDING -> {

                repository.purchaseFlow.emit(false)
                repository.messageFlow.emit("Purchase is pending")
            }
        }
    }
}
