/*
 * Builds the in-app boost catalogue and watches Play purchase updates. restorePurchases joins
 * backend offers with Play product details to build priced BoostPackage items. acknowledgePurchase
 * reports a purchase to the backend. At construction, a background collector sends unacknowledged
 * PURCHASED updates for the known product ids to purchaseState, while purchaseUpdates exposes the
 * raw service flow unfiltered.
 */
package remote.source

import android.util.Log
import app.billing.PurchaseHandler
import app.billing2.BoostPackage
import billing3.PurchaseRequest
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velnonor.billingclient.BillingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import remote.api.PurchaseApi
import java.text.DecimalFormat

class BillingRemoteSource(
    private val billingApi: PurchaseApi,
    private val billingService: BillingService
) : PurchaseHandler {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; the scope lives as long as
     * this object.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * With no replay or buffer, a purchase emitted while nobody collects is dropped, and emit
     * suspends until current collectors receive it.
     */
    private val purchaseChannel = MutableSharedFlow<Purchase>()

    /**
     * Any exception in the try block, including one thrown while mapping a single product, leaves
     * the result as an empty list.
     */
    override suspend fun restorePurchases(): List<BoostPackage> {

        var products: List<BoostPackage> = emptyList()

        Log.e("_xyz", "getInAppPackages: called")
        try {
            // The pattern "#,###.00" groups thousands and keeps two decimals, so 1234.5 formats as
            // "1,234.50".
            val formatter = DecimalFormat("#,###.00")

            val skuOffer = billingApi.getProducts()
            val skuDetails = billingService.getProductDetails(PIDs, "inapp")
            val newSkuDetails = skuDetails.sortedWith(ProductPriceComparator())
            products = skuOffer.map { product ->
                val productDetails: ProductDetails? =
                    newSkuDetails.firstOrNull { it.productId == product.productId }
                // Worked example: value 10 and price 9.95 give an original price of 19.9 and a
                // discount of (19.9 - 9.95) * 100 / 19.9 = 50.
                val originalPrice = product.value.toDouble() * 1.99
                val salePrice = product.price.toDouble()
                val discount = (originalPrice - salePrice) * 100 / originalPrice

                Log.d(
                    "_formatPrice",
                    "getInAppPackages: $originalPrice $salePrice $discount"
                )

                BoostPackage(
                    title = product.title,
                    discountedPrice = String.format(
                        "%s %s",
                        productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode,
                        formatter.format((productDetails?.oneTimePurchaseOfferDetails)?.priceAmountMicros?.div(1000000.0))
                    ),
                    originalPrice = String.format(
                        "%s %s",
                        productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode,
                        formatter.format((originalPrice / salePrice * productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros!!) / 1000000.0)
                    ),
                    discount = "${discount.toInt()}% OFF",
                    productId = product.productId
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("_xyz", "getInAppPackages: error ${e.message}", e)
        }

        return products


    }

    /**
     * Only the first product id is sent, along with the token, to the backend's createPurchase.
     */
    override suspend fun acknowledgePurchase(purchase: Purchase) {
        val productId = purchase.products[0]
        val purchaseToken = purchase.purchaseToken

        billingApi.createPurchase(PurchaseRequest(productId, purchaseToken))
    }


    override fun purchaseUpdates(): SharedFlow<Purchase> {
        return billingService.purchaseUpdatesFlow
    }

    /**
     * Unlike purchaseUpdates, this flow only carries purchases passed on by the filter in init.
     */
    override fun purchaseState(): SharedFlow<Purchase> {
        return purchaseChannel.asSharedFlow()
    }


    companion object {
        val PIDs = listOf(
            "com.photo_frame.booster10",
            "com.photo_frame.booster05",
            "com.photo_frame.booster01",
        )
    }

    /**
     * This block is placed after the scope and purchaseChannel initializers; Kotlin runs
     * initializers in textual order, so both already exist when it runs.
     */
    init {
        scope.launch {
            billingService.purchaseUpdatesFlow.collect {
                if (PIDs.contains(it.products[0])) {
                    try {
                        // Purchases that are already acknowledged, or in any state other than
                        // PURCHASED, are ignored.
                        if (!it.isAcknowledged) { // Acknowledgement of purchases is required
                            when (it.purchaseState) {
                                Purchase.PurchaseState.PURCHASED ->
                                    purchaseChannel.emit(it)

                                else -> {

                                }
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
