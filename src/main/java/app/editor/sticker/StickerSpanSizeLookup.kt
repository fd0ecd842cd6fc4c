package app.editor.sticker

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Determines the span size for each item in the GridLayoutManager.
 * The type of span size is determined by checking the viewType of the sticker item.
 */
class StickerSpanSizeLookup(
    private val adapter: ConcatAdapter,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * With a span count of 4, a type-101 item takes all 4 spans, a full row. Other items take 1,
     * so four fit per row.
     */
    override fun getSpanSize(position: Int): Int {
        // View type 101 spans the entire row.
        return if (101 == adapter.getItemViewType(position)) {
            layoutManager.spanCount
        } else {
            1
        }
    }
}
