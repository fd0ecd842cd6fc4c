package app.favorite

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ConcatAdapter

// Items of view type 101 span the whole row
class FavoritesSpanSizeLookup(
    private val adapter: ConcatAdapter,
    private val manager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Every other item takes a single span, so several share a row.
     */
    override fun getSpanSize(position: Int): Int =
        if (adapter.getItemViewType(position) == 101) manager.spanCount else 1
}

/** The name the favourites screen builds it by. */
typealias SpanSizeLookup = FavoritesSpanSizeLookup
