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

/** An in-app product's name, description and one-time price: the formatted amount and its currency code. */
fun ProductDetails.toInAppPackage() = InAppPackage(
    title = name,
    description = description,
    price = oneTimePurchaseOfferDetails?.formattedPrice.orEmpty(),
    currency = oneTimePurchaseOfferDetails?.priceCurrencyCode.orEmpty(),
)
