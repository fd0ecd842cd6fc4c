package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.f0_2
import java.io.Serializable

interface PurchaseHandler {
    fun purchaseUpdates(): f0_2<*>
    fun purchaseState(): f0_2<*>
    suspend fun acknowledgePurchase(purchase: Purchase)
    suspend fun restorePurchases(): Serializable
}
