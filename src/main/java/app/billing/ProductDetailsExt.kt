package app.billing

import com.android.billingclient.api.ProductDetails

/** The base plan's offer of a subscription: the one without an offer id, else the first. */
val ProductDetails.defaultSubscriptionDetails: ProductDetails.SubscriptionOfferDetails
    get() = subscriptionOfferDetails!!.let { offers -> offers.firstOrNull { it.offerId == null } ?: offers.first() }

/** The recurring price of the base offer (its last pricing phase). */
val ProductDetails.defaultPricing: ProductDetails.PricingPhase
    get() = defaultSubscriptionDetails.pricingPhases.pricingPhaseList.last()
