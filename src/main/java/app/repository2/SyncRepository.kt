/*
 * Declares a suspending ProductDetails fetch, a SharedFlow of Purchase events, a Boolean StateFlow
 * that always holds a current value, and a suspending subscription-package sync.
 */
package app.repository2

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import subscription.SubscriptionPackageResponse

interface SyncRepository {
    suspend fun submit(): List<ProductDetails>
    fun updates(): SharedFlow<Purchase>
    fun stateFlow(): StateFlow<Boolean>

    suspend fun sync(): List<SubscriptionPackageResponse>
}
