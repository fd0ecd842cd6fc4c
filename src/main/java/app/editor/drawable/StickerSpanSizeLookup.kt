package app.editor.drawable

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickerSpanSizeLookup(
    private val adapter: RecyclerView.Adapter<*>,
    private val layoutManager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {

    // Items of view type 101 take the whole row, all others a single span.
    override fun getSpanSize(position: Int): Int {
        return when (adapter.getItemViewType(position)) {
            // Read on every call, so a later spanCount change applies to subsequent layouts.
            101 -> layoutManager.spanCount
            else -> 1
        }
    }

}
