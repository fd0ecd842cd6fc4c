package app.element.api

import app.billing.defaultPricing
import com.android.billingclient.api.ProductDetails

// Orders products by their default price, highest first
class PriceComparator<T> : Comparator<ProductDetails> {
    /**
     * Comparing o2 against o1 reverses the natural order, so the highest priceAmountMicros sorts
     * first.
     */
    override fun compare(o1: ProductDetails, o2: ProductDetails): Int =
        compareValues(
            o2.defaultPricing.priceAmountMicros,
            o1.defaultPricing.priceAmountMicros
        )
}
