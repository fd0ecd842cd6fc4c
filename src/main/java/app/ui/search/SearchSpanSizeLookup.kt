/*
 * Sizes grid cells by asking the wrapped ConcatAdapter for each position's view type, so positions
 * from every wrapped adapter are checked. Only type 101 gets more than one column.
 */
package app.ui.search

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ConcatAdapter as f_2

class SearchSpanSizeLookup(
    private val adapter: f_2,
    private val layoutManager: GridLayoutManager,
) :
    GridLayoutManager.SpanSizeLookup() {
    // Items of view type 101 take the full row
    override fun getSpanSize(position: Int): Int {
        // With spanCount 3, a type-101 row gets 3 and fills a whole line, while any other row gets
        // 1.
        return if (adapter.getItemViewType(position) == 101) layoutManager.spanCount else 1
    }
}
