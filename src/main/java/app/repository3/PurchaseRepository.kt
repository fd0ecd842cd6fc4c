package app.repository3

import app.model.PurchaseInfo
import app.model.Result
import kotlinx.coroutines.flow.s0_2

interface PurchaseRepository {

    fun purchaseFlow(): s0_2

    fun packFlow(): s0_2

    /**
     * Suspends until the packs are loaded; the outcome is wrapped in Result.
     */
    suspend fun loadPacks(): Result<List<PurchaseInfo>>
}
