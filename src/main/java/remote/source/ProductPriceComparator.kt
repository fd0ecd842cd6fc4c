/*
 * Sorts Play product details by their one-time purchase price.
 */
package remote.source

import com.android.billingclient.api.ProductDetails

// Orders products by one-time price, highest first
class ProductPriceComparator : Comparator<ProductDetails> {
    /**
     * The arguments are swapped to get descending order; compareValues puts null before non-null,
     * so unpriced products end up last.
     */
    override fun compare(i1: ProductDetails, i2: ProductDetails): Int =
        compareValues(
            i2.oneTimePurchaseOfferDetails?.priceAmountMicros,
            i1.oneTimePurchaseOfferDetails?.priceAmountMicros,
        )
}
