package remote.source

import androidx.activity.n
import billing.ProductInfo

// Orders products by one-time price, highest first
class ProductPriceComparator : Comparator<ProductInfo> {
    /**
     * The i2 value is passed before the i1 value. priceMicros is null when priceInfo is missing.
     */
    override fun compare(i1: ProductInfo, i2: ProductInfo): Int =
        n.h(
            i2.priceInfo?.priceMicros,
            i1.priceInfo?.priceMicros,
        )
}
