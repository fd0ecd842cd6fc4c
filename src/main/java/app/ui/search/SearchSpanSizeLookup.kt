package app.ui.search

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.f_2

class SearchSpanSizeLookup(
    private val adapter: f_2,
    private val layoutManager: GridLayoutManager,
) :
    GridLayoutManager.c_2() {
    // Items of view type 101 take the full row
    override fun c(position: Int): Int {
        // Every other item takes one span, so a three-span grid shows three of them per row.
        return if (adapter.e(position) == 101) layoutManager.F else 1
    }
}
