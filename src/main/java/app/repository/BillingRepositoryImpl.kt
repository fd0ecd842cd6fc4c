/*
 * Wraps a PurchaseHandler for billing. Purchase observation, acknowledgement and product restore
 * go straight through to it. Building the object also starts a coroutine that passes every
 * purchase update to PurchaseCollector. That collector writes into the public messageFlow and
 * purchaseFlow, and callers read purchase results through getPurchaseFlow. getBoostPackages wraps
 * restorePurchases in a ViewState, and getSelectedItems returns a fixed list of four features.
 */
package app.repository

import android.util.Log
import app.billing.PurchaseHandler
import app.billing2.BoostFeature
import app.billing2.BoostPackage
import app.charu.photo_frame_collage_maker.R
import app.state2.ViewState
import kotlinx.coroutines.CoroutineScope
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import repository.BillingRepository

class BillingRepositoryImpl(private val billingRemoteSource: PurchaseHandler) : BillingRepository {

    /**
     * SupervisorJob keeps one failed child from cancelling the listener. This property is declared
     * above both init blocks, so it exists before the second one launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val messageFlow: MutableSharedFlow<String>
    val purchaseFlow: MutableSharedFlow<Boolean>

    /**
     * Init blocks run in declaration order, so the flows are set before the listener below can
     * emit into them.
     */
    init {

        // With no replay and no buffer, emit waits until current subscribers take the value. A
        // value emitted with no subscribers is dropped.
        messageFlow = MutableSharedFlow()
        purchaseFlow = MutableSharedFlow()
        // a third flow is created but never stored
        MutableSharedFlow<Any>()
    }

    init {
        // Runs on Dispatchers.IO for as long as purchaseUpdates keeps emitting and the scope is
        // not cancelled.
        scope.launch {
            listenForPurchaseUpdate()
        }
    }

    override suspend fun observePurchases(): SharedFlow<Purchase> {
        return billingRemoteSource.purchaseState()
    }

    override suspend fun handlePurchase(purchase: Purchase) {
        return billingRemoteSource.acknowledgePurchase(purchase)
    }

    /**
     * Builds a new list on each call, so callers may change it without touching later results.
     */
    override fun getSelectedItems(): ArrayList<BoostFeature> = arrayListOf(

        BoostFeature(

            title = "Views (at least)",
            subTitle = "150-250",
            icon = R.drawable.ic_rocket_launch
        ),
        BoostFeature(

            title = "Watch Time",
            subTitle = "4 - 5 Hrs",
            icon = R.drawable.ic_watch_time
        ),
        BoostFeature(

            title = "Organic",
            subTitle = "Likes",
            icon = R.drawable.ic_likes
        ),
        BoostFeature(

            title = "Organic",
            subTitle = "Subscribers",
            icon = R.drawable.ic_subscribes
        )
    )

    /**
     * Exposes purchaseFlow read-only, so callers cannot emit into it.
     */
    override fun getPurchaseFlow(): Flow<Boolean> {
        return purchaseFlow.asSharedFlow()
    }

    private suspend fun listenForPurchaseUpdate() {
        // Each update, null included, goes to PurchaseCollector.emit. This call suspends until the
        // upstream flow completes.
        billingRemoteSource.purchaseUpdates().collect(PurchaseCollector(this))
    }

    override suspend fun getBoostPackages(): ViewState<List<BoostPackage>> {
        // On success, the restored products are wrapped in Success. Any Exception is logged and
        // returned as Error, not thrown.
        return try {
            val products = billingRemoteSource.restorePurchases()
            ViewState.Success(products)
        } catch (e: Exception) {
            Log.d("packageInApps", "getSubscriptionPackages:" + e)
            ViewState.Error(e)
        }
    }

}
