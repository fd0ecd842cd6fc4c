package app.repository

import android.util.Log
import app.billing.PurchaseHandler
import app.billing2.BoostFeature
import app.billing2.BoostPackage
import app.charu.photo_frame_collage_maker.R
import app.state2.ViewState
import app.util.Channels
import app.util.CoroutineScopes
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

    private val scope = CoroutineScopes.scopeOf(SupervisorJob() + Dispatchers.IO)
    val messageFlow: MutableSharedFlow<String>
    val purchaseFlow: MutableSharedFlow<Boolean>

    init {

        messageFlow = Channels.sharedFlow()
        purchaseFlow = Channels.sharedFlow()
        // a third flow is created but never stored
        Channels.sharedFlow<Any>()
    }

    init {
        scope.launch {
            listenForPurchaseUpdate()
        }
    }

    override suspend fun getPurchaseUpdates(): SharedFlow<Purchase> {
        return billingRemoteSource.purchaseState()
    }

    override suspend fun handlePurchase(purchase: Purchase) {
        return billingRemoteSource.acknowledgePurchase(purchase)
    }

    override fun getSelectedItems(): ArrayList<BoostFeature> = arrayListOf(

        BoostFeature(

            title = "Views (at least)",
            description = "150-250",
            icon = R.drawable.ic_rocket_launch
        ),
        BoostFeature(

            title = "Watch Time",
            description = "4 - 5 Hrs",
            icon = R.drawable.ic_watch_time
        ),
        BoostFeature(

            title = "Organic",
            description = "Likes",
            icon = R.drawable.ic_likes
        ),
        BoostFeature(

            title = "Organic",
            description = "Subscribers",
            icon = R.drawable.ic_subscribes
        )
    )

    override fun getPurchaseFlow(): Flow<Boolean> {
        return purchaseFlow.asSharedFlow()
    }

    private suspend fun listenForPurchaseUpdate() {
        billingRemoteSource.purchaseUpdates().collect(PurchaseCollector(this))
    }

    override suspend fun getBoostPackages(): ViewState<List<BoostPackage>> {
        return try {
            val products = billingRemoteSource.restorePurchases()
            ViewState.Success(products)
        } catch (e: Exception) {
            Log.d("packageInApps", "getSubscriptionPackages:" + e)
            ViewState.Error(e)
        }
    }

}
