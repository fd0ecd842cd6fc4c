/*
 * Wraps a Play Billing client for one context: init builds the client and starts its connection,
 * and a successful setup queries owned subscription and in-app purchases. Those purchases go
 * through processPurchases, which launches ProcessPurchasesAction and fills the state flows.
 * Product details are fetched on demand and cached by product id. launchBillingFlow can only start
 * a purchase for an id already in that cache, so getProductDetails must run first. A
 * purchaseInProgress flag, set when a flow is launched and cleared by the purchases-updated
 * listener, stops a second flow from starting in the meantime.
 */
package com.velnonor.billingclient

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing3.BillingException
import app.billing3.ProcessPurchasesAction
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import app.billing.defaultSubscriptionDetails
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingService(private val context: Context) : DefaultLifecycleObserver {
    private val TAG = "BillingService"
    /**
     * SupervisorJob keeps a failure in one launched ProcessPurchasesAction from cancelling the
     * scope, so later launches still run on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val billingClient: BillingClient
    /**
     * True from a launched billing flow until onPurchasesUpdated fires, whatever its response
     * code; launchBillingFlow returns early while it is true.
     */
    private val purchaseInProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Latest owned purchases per type, replaced as a whole only by processPurchases when called
     * with pushTofirebase true and the matching type.
     */
    private val inAppPurchases: MutableStateFlow<List<Purchase>> = MutableStateFlow(emptyList())
    private val inAppPurchasesFlow: StateFlow<List<Purchase>> = inAppPurchases.asStateFlow()
    private val subsPurchases: MutableStateFlow<List<Purchase>> = MutableStateFlow(emptyList())
    val subsPurchasesFlow: StateFlow<List<Purchase>> = subsPurchases.asStateFlow()
    /**
     * Built with no replay and no buffer: emit suspends until collectors receive the value, and an
     * emission with no collector is dropped. Outside readers get the read-only
     * purchaseUpdatesFlow.
     */
    internal val purchaseUpdates: MutableSharedFlow<Purchase> = MutableSharedFlow()
    val purchaseUpdatesFlow: SharedFlow<Purchase> = purchaseUpdates.asSharedFlow()
    /**
     * Written only by a successful getProductDetails query and never cleared, so a later query
     * overwrites an entry with the same product id.
     */
    private val productDetailsById = LinkedHashMap<String, ProductDetails>()

    // Serves as a retry counter and timeout limiter for isReady()
    private val readyRetryLimit = 5000
    // Set when setup finished with an error (no store on the device): isReady stops polling
    @Volatile private var setupFailed = false


    /**
     * These initializers must stay above init, because property initializers and init blocks run
     * in textual order and the builder below needs both listeners already set.
     */
    private val purchasesUpdatedListener = PurchasesUpdateHandler()
    private val billingSetupListener = BillingSetupListener()

    init {
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        // startConnection returns at once; the outcome arrives later through BillingSetupListener,
        // so the client may not be ready when the constructor returns.
        connectToPlayBilling()
    }

    private fun connectToPlayBilling() {
        billingClient.startConnection(billingSetupListener)
    }


    private suspend fun isReady(): Boolean {
        // The range is inclusive, so this polls up to 5001 times at 500 ms each, about 2500 s,
        // before giving up, or until setup has reported a failure (no store: nothing to wait for).
        // Even on success it waits one more 500 ms before returning true.
        for (i in 0..readyRetryLimit) {
            if (billingClient.isReady) {
                delay(500)
                return true
            }
            if (setupFailed) return false
            delay(500)
        }
        return false
    }

    /**
     * A null or empty list returns before anything runs, so neither ProcessPurchasesAction nor the
     * flows see it. Otherwise the action is launched and the flow update below happens right away
     * without waiting for it. Example: queryPurchases(SUBS) with two purchases launches the action
     * and sets subsPurchases to those two. onPurchasesUpdated passes false and null, so only the
     * action runs.
     */
    fun processPurchases(purchasesList: List<Purchase>?, pushTofirebase: Boolean, type: String?) {
        Log.d("_pqr", "processPurchase size -> ${purchasesList?.size} | type -> $type")
        if (purchasesList.isNullOrEmpty()) {
            Log.w(TAG, "null purchase list")
            return
        } else {
            scope.launch {
                ProcessPurchasesAction(purchasesList, this@BillingService).process()
            }
            if(pushTofirebase){
                // A type other than SUBS or INAPP, including null, updates neither flow.
                if(type == BillingClient.ProductType.SUBS){
                    subsPurchases.value = purchasesList
                } else if(type == BillingClient.ProductType.INAPP){
                    inAppPurchases.value = purchasesList
                }
            }
        }
    }

    /**
     * Queries the owned purchases of the given product type and hands them to processPurchases.
     */
    fun queryPurchases(type: String) {
        // An error response and an empty list both become processPurchases(null, ...), which only
        // logs, so the flows keep their previous lists.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(type).build(),
            { billingResult: BillingResult, list: List<Purchase>? ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    processPurchases(null, true, type)
                } else if (list.isNullOrEmpty()) {
                    processPurchases(null, true, type)
                } else {
                    processPurchases(list, true, type)
                }
            }
        )
    }

    /**
     * A null purchaseToken fails with IllegalArgumentException before any call. Any response other
     * than OK is logged and rethrown as BillingException carrying the code and debug message, so
     * callers must catch it.
     */
    suspend fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(
                purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
            )
            .build()

        val billingResutl = billingClient.acknowledgePurchase(acknowledgePurchaseParams)

        if (billingResutl.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "BillingResponse: ${billingResutl.responseCode} ${billingResutl.debugMessage}")
            throw BillingException(billingResutl.responseCode, billingResutl.debugMessage)
        }
    }

    /**
     * Uses the same token rule as acknowledgePurchase: a null purchaseToken throws before the
     * consume call is made.
     */
    suspend fun consumePurchase(purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(
                    purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
                )
                .build()

        billingClient.consumePurchase(consumeParams)
    }

    // Each productId corresponds to a different ProductDetails object, so we should save them
    // in a map to use when purchasing.
    suspend fun getProductDetails(productIds: List<String>, productType: String): List<ProductDetails> {
        // Return the ProductDetails from the cache if we already got them before.
        if (productDetailsById.keys.containsAll(productIds)) {
            // The cache path keeps the order of productIds and repeats an entry for each duplicate
            // id. Example: ids [a, b, a], all cached, returns three details. An empty productIds
            // list also takes this path, because containsAll of nothing is true, and it returns an
            // empty list without a query.
            val productDetailsList = ArrayList<ProductDetails>()
            for (productId in productIds) {
                productDetailsById[productId]?.let { productDetails ->
                    productDetailsList.add(productDetails)
                }
            }
            return productDetailsList
        }

        // Each id gets one product entry, and all of them share the same productType, so
        // subscription and in-app ids need separate calls.
        val products = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                products
            ).build()

        if (!isReady()) {
            // Shown from the main thread: callers run this on background dispatchers.
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, "Unexpected Error", Toast.LENGTH_SHORT).show() }
        }

        // queryProductDetails from billing-ktx suspends, and withContext keeps the call on IO
        // whatever dispatcher the caller is on.
        val productDetailsResult =
            withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(queryProductDetailsParams)
            }
        val billingResult = productDetailsResult.billingResult
        val billingResponseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        when (billingResponseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null list on OK counts as no products. The result holds only what the store
                // returned, which may be fewer items than requested. Example: ids [a, b] with only
                // a cached still queries both and returns whichever ones the store finds.
                val pDL = productDetailsResult.productDetailsList ?: emptyList()
                for (productDetails in pDL) {
                    productDetailsById[productDetails.productId] = productDetails
                }
                return pDL
            }

            else -> {
                Log.w(TAG, "BillingResponse: $billingResponseCode $debugMessage")
                // Nothing is cached on failure, so the next call with the same ids queries again.
                throw BillingException(billingResult.responseCode, billingResult.debugMessage)
            }
        }
    }

    /**
     * Returns silently when a flow is already in progress or the id was never cached by
     * getProductDetails. The flag is set after the launch call whatever its BillingResult, and
     * only onPurchasesUpdated clears it.
     */
    fun launchBillingFlow(activity: Activity, productId: String) {
        if (purchaseInProgress.value) {
            return
        }
        val productDetails = productDetailsById[productId] ?: return
        val isSubscription = productDetails.productType == BillingClient.ProductType.SUBS

        // Subscriptions take the offer token from defaultSubscriptionDetails; in-app products are
        // bought with their details alone.
        val productDetailsParamsList = if (isSubscription) {
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    // Subscriptions are bought through the offer token of a subscription offer
                    .setOfferToken(productDetails.defaultSubscriptionDetails.offerToken)
                    .build()
            )
        } else {
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        billingClient.launchBillingFlow(activity,billingFlowParams)
        purchaseInProgress.value = true
    }

    /**
     * On OK the list goes to processPurchases with false and null, so ProcessPurchasesAction runs
     * and both state flows stay untouched.
     */
    inner class PurchasesUpdateHandler : com.android.billingclient.api.PurchasesUpdatedListener {
        override fun onPurchasesUpdated(
            billingResult: BillingResult,
            purchasesList: MutableList<Purchase>?
        ) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    Log.d("_pqr", "onPurchasesUpdated: size -> ${purchasesList?.size}")
                    processPurchases(purchasesList, false, null)
                }
                else -> {
                    Log.w(TAG, "BillingResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
                }
            }
            // Cleared for every response code, including a user cancel, so a new flow can be
            // launched afterwards.
            purchaseInProgress.value = false
        }
    }

    inner class BillingSetupListener : BillingClientStateListener {

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    Log.d("_pqr", "onBillingSetupFinished: called")
                    // After a good setup both owned-purchase lists are requested, which fills the
                    // two state flows when purchases exist.
                    queryPurchases(BillingClient.ProductType.SUBS)
                    queryPurchases(BillingClient.ProductType.INAPP)
                }
                else -> {
                    // A failed setup is only logged and ends isReady's polling. connectToPlayBilling
                    // is called only from init.
                    setupFailed = true
                    Log.w(TAG, "BillingResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
                }
            }
        }

        /**
         * Only logs and starts no reconnect, so isReady keeps polling billingClient.isReady until
         * it becomes true or the limit runs out.
         */
        override fun onBillingServiceDisconnected() {
            Log.d("_pqr", "onBillingServiceDisconnected called")
            Log.d("BillingService", "[_packageInApp] onBillingServiceDisconnected: ")
        }
    }

    /**
     * The lifecycle overrides have empty bodies; connection and queries are driven by init and the
     * public methods, not by lifecycle events.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
