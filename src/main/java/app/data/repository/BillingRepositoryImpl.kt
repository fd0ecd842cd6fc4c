/*
 * Bridges a billing remote source and a local consent store behind the content repository
 * interface. On construction it starts two coroutines on an IO scope: one copies every VIP state
 * change into the local store, and the other passes purchase updates to a collector that is given
 * this repository. The package queries map remote results into Success, or turn any exception into
 * an ApiFailure with code 500. Subscribers read purchase updates through the read-only view that
 * observeChanges returns.
 */
package app.data.repository

import android.util.Log
import app.mapper.toInAppPackage
import app.mapper.toSubscriptionPackage
import app.model.Failure
import app.model.Result
import app.repository2.ConsentStore
import app.repository2.SyncRepository
import app.repository3.ContentRepository
import app.store.InAppPackage
import app.store.SubscriptionBenefit
import app.store.SubscriptionPackage
import app.element.api.BillingRemoteSourceImpl
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BillingRepositoryImpl(
    private val billingLocalSource: ConsentStore,
    private val billingRemoteSource: SyncRepository
) : ContentRepository {

    /**
     * With no replay or buffer configured, emit suspends until every current subscriber has
     * received the value, and values emitted while no one collects are dropped.
     */
    val purchaseUpdates = MutableSharedFlow<String>()

    init {
        // SupervisorJob keeps a failure in one listener from cancelling the other.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).run {
            launch { listenForPurchaseUpdate() }
            launch { listenForIsVipStateUpdate() }
        }
    }

    private suspend fun listenForIsVipStateUpdate() {
        // collectLatest cancels an unfinished setConsent call when a newer state arrives, so only
        // the latest state is sure to be written.
        billingRemoteSource.stateFlow().collectLatest { isVip ->
            billingLocalSource.setConsent(isVip)
        }
    }

    private suspend fun listenForPurchaseUpdate() {
        billingRemoteSource.updates().collect(PurchaseUpdateCollector(this@BillingRepositoryImpl))
    }

    override suspend fun getInAppPackages(): Result<List<InAppPackage>> {
        return try {
            val result = billingRemoteSource.submit()
            Result.Success(result.map { it.toInAppPackage() })
        } catch (e: Exception) {
            Log.d("packageInApps", "getSubscriptionPackages:$e")
            // Every exception is reported the same way, as code 500 with no message and the
            // exception attached.
            Result.Error(Failure.ApiFailure(500, null, e))
        }
    }

    override suspend fun getSubscriptionPackages(): Result<List<SubscriptionPackage>> {
        return try {
            val result = billingRemoteSource.sync()
            Log.d("BillingRepositoryImpl", "[_packageInApp] getSubscriptionPackages: ")
            Result.Success(result.map { it.toSubscriptionPackage() })
        } catch (e: Exception) {
            Result.Error(Failure.ApiFailure(500, null, e))
        }
    }

    override fun observeChanges(): SharedFlow<String> {
        return purchaseUpdates.asSharedFlow()
    }

    /**
     * This passes only completed purchases with at least one product in IN_APP_PRODUCT_IDS, so a
     * pending purchase, or one for another product, never reaches collectors.
     */
    override fun customOrderPurchases(): Flow<Purchase> = billingRemoteSource.updates().filter { purchase ->
        purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
            purchase.products.any { it in BillingRemoteSourceImpl.IN_APP_PRODUCT_IDS }
    }

    override suspend fun getSubscriptionBenefits(): Result<List<SubscriptionBenefit>> {
        return try {
            Result.Success(billingLocalSource.getConsents())
        } catch (e: Exception) {
            Result.Error(Failure.ApiFailure(500, null, e))
        }
    }

    /**
     * This is the same state flow that init copies into the local store.
     */
    override suspend fun checkPremium(): StateFlow<Boolean> {
        return billingRemoteSource.stateFlow()
    }
}
