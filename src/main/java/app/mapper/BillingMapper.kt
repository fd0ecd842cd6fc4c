package app.mapper

import app.store.InAppPackage
import app.store.SubscriptionPackage
import com.android.billingclient.api.ProductDetails
import subscription.SubscriptionPackageResponse

fun SubscriptionPackageResponse.toSubscriptionPackage() = SubscriptionPackage(
    title, description, productId, offerToken, priceAmountMicros, formattedPrice, priceCurrencyCode,
    relativeBillingPeriod, formattedRelativeBillingPeriod, relativePriceAmountMicros, formattedRelativePrice,
    savePercentage, formattedSavePercentage, isBase, isFeatured
)

/** An in-app product's name, description and one-time price: the amount in currency units and its currency code. */
fun ProductDetails.toInAppPackage() = InAppPackage(
    title = name,
    description = description,
    price = (oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L).div(1_000_000.0).toString(),
    currency = oneTimePurchaseOfferDetails?.priceCurrencyCode.orEmpty(),
)
