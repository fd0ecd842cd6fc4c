/*
 * Connects a billing client to the SyncRepository contract. Building the object starts two
 * background collectors that share the purchaseState flow: one acknowledges subscription purchases
 * as they arrive, and the other keeps the flag true while any subscription is purchased. sync
 * turns subscription product details into display packages, sorted by price with the highest
 * first, each with a weekly price and a saving measured against the cheapest product. submit
 * returns the in-app product details.
 */
package app.element.api

import android.util.Log
import app.billing.defaultPricing
import app.billing.defaultSubscriptionDetails
import app.billing3.BillingException
import app.repository2.SyncRepository
import subscription.SubscriptionPackageResponse
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velnonor.billingclient.BillingService
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BillingRemoteSourceImpl(
    private val billingService: BillingService
) : SyncRepository {

    private val purchaseState = MutableStateFlow(false)

    init {
        // SupervisorJob keeps one failed collector from cancelling the other; both run on IO for
        // as long as the object exists.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).apply {
            launch {
                billingService.purchaseUpdatesFlow.collect { purchase ->
                    Log.d(
                        "_pqr",
                        "listenForPurchaseUpdate: BillingRemoteSourceImpl state ${purchase.purchaseState}"
                    )
                    Log.d(
                        "_pqr",
                        "listenForPurchaseUpdate: BillingRemoteSourceImpl isAcknowledge ${purchase.isAcknowledged}"
                    )
                    Log.d(
                        "_pqr",
                        "listenForPurchaseUpdate: BillingRemoteSourceImpl orderId ${purchase.orderId}"
                    )
                    // Acknowledge subscription purchases
                    if (SUBSCRIPTION_PRODUCT_IDS.contains(purchase.products[0]))
                        try {
                            billingService.acknowledgePurchase(purchase = purchase)
                        } catch (e: BillingException) {
                            // Acknowledgement failures are ignored
                        }
                }
            }
            launch {
                billingService
                    .subsPurchasesFlow
                    .collectLatest {
                        // Each new list of subscription purchases replaces the flag; it is true
                        // only if some purchase is PURCHASED and its first product is a listed
                        // subscription. collectLatest drops work for a list that a newer one has
                        // already replaced.
                        it.any { purchase ->
                            purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                                SUBSCRIPTION_PRODUCT_IDS.contains(purchase.products[0])
                        }
                            .also { isPurchased ->
                                purchaseState.value = isPurchased
                                Log.d(
                                    "BillingRemoteSourceImpl", "listenForPurchaseUpdate: $isPurchased"
                                )
                            }
                    }
            }
        }
    }

    override suspend fun sync(): List<SubscriptionPackageResponse> {
        Log.d("_xyz", "getSubscriptionPackages: called")
        // PriceComparator sorts by total price with the highest first, so index 0 is the most
        // expensive product and the last index is the cheapest.
        val productList = billingService
            .getProductDetails(
                productIds = SUBSCRIPTION_PRODUCT_IDS,
                productType = ProductType.SUBS
            )
            .sortedWith(PriceComparator<ProductDetails>())


        // The cheapest product is the baseline for every saving. This needs at least one product,
        // because last() throws on an empty list.
        val basePricing = productList.last().defaultPricing

        return productList
            .mapIndexed { index, t ->
                val amountFormatter = DecimalFormat("#,###.00")

                val package_time =
                    t.defaultPricing.priceAmountMicros
                // The plan type is the base plan id up to the first hyphen, with its first letter
                // capitalised, e.g. "yearly-base" gives "Yearly".
                val type = t.defaultSubscriptionDetails.basePlanId
                    .split("-")
                    .first()
                    .run { replaceFirstChar { it.uppercase() } }
                // The price is reduced to a weekly price in micros. Yearly is divided by 52 and
                // Monthly by 4, and any other type keeps its full price. Long division truncates.
                var price = package_time
                if (type == "Yearly") {
                    price /= 52
                } else if (type == "Monthly") {
                    price /= 4
                }

                // The saving is the percentage below the baseline weekly price, e.g. baseline
                // 5,000,000 and yearly 104,000,000 / 52 = 2,000,000 give (5,000,000 − 2,000,000) ×
                // 100 / 5,000,000 = 60, shown as "Save 60%".
                val discount = ((basePricing.priceAmountMicros - price) * 100f) / basePricing.priceAmountMicros
                val val1 = String.format(
                    "Billed as one payment of %s only.",
                    t.defaultPricing.formattedPrice
                )

                val val2 = t.productId
                val val3 = t.defaultSubscriptionDetails.offerToken

                val val3_1_price = t.defaultPricing.priceAmountMicros

                val val3_2_currency = t.defaultPricing.formattedPrice
                val val3_3_symbol = t.defaultPricing.priceCurrencyCode

                // Micros are divided by one million and shown with two decimals after the currency
                // code, e.g. 2,000,000 gives "USD 2.00" for USD.
                val val3_4_weekly_price = String.format(
                    "%s %s",
                    t.defaultPricing.priceCurrencyCode,
                    amountFormatter.format((price).toFloat() / 1_000_000)
                )

                val val4 = String.format("Save %d%%", discount.toInt())

                // The cheapest product is marked as the base and the most expensive as featured.
                val val5 = index == productList.lastIndex
                val val6 = index == 0


                SubscriptionPackageResponse(
                    title = type,
                    description = val1,
                    productId = val2,
                    offerToken = val3,
                    formattedPrice = val3_2_currency,
                    priceCurrencyCode = val3_3_symbol,
                    priceAmountMicros = val3_1_price,
                    relativePriceAmountMicros = price,
                    formattedRelativePrice = val3_4_weekly_price,
                    savePercentage = discount.toInt(),
                    formattedSavePercentage = val4,
                    isBase = val5,
                    isFeatured = val6
                )
            }
    }

    /**
     * This is the raw purchase stream, which the acknowledging collector also consumes.
     */
    override fun updates() = billingService.purchaseUpdatesFlow

    override fun stateFlow(): StateFlow<Boolean> = purchaseState.asStateFlow()

    override suspend fun submit(): List<ProductDetails> =
        billingService.getProductDetails(
            productIds = IN_APP_PRODUCT_IDS,
            productType = ProductType.INAPP
        )

    companion object {
        // The sets of ids to query: subscription ids for sync and the state checks, in-app ids for
        // submit.
        val SUBSCRIPTION_PRODUCT_IDS = listOf(
            "app.photo_frame.weekly_pack",
            "app.photo_frame.monthly_pack",
            "app.photo_frame.yearly_pack"
        )

        val IN_APP_PRODUCT_IDS = listOf(
            "com.velnonor.video_thumbnail_maker.template05"
        )

    }
}
