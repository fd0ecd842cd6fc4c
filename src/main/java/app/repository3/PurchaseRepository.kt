/*
 * Exposes two Boolean purchase-event streams and a suspend, Result-wrapped load of purchasable
 * packs.
 */
package app.repository3

import app.billing2.BoostPackage as PurchaseInfo
import app.model.Result
import kotlinx.coroutines.flow.SharedFlow

interface PurchaseRepository {

    fun purchaseFlow(): SharedFlow<Boolean>

    fun packFlow(): SharedFlow<Boolean>

    suspend fun loadPacks(): Result<List<PurchaseInfo>>
}
