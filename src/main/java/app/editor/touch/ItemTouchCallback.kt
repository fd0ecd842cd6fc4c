/*
 * Lets rows of a layer RecyclerView be reordered by vertical drag. Each step of a drag notifies
 * the adapter and passes the from and to positions to the onMove lambda. A stroke color marks the
 * dragged row's card, and the stroke is set to -0x1 once the drag goes idle.
 */
package app.editor.touch

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import app.binding2.LayerItemBinding
import app.layer.LayerAdapter
import com.google.android.material.card.MaterialCardView

class ItemTouchCallback(
    layerAdapter: LayerAdapter,
    private val onMove: (from: Int, to: Int) -> Unit
) : ItemTouchHelper.Callback() {
    /**
     * Kept as a plain RecyclerView.Adapter; only notifyItemMoved is called on it.
     */
    private val adapter: RecyclerView.Adapter<*> = layerAdapter
    /**
     * Card of the row being dragged, set on selection and cleared on idle so that the reset
     * reaches the same card.
     */
    private var selectedCard: MaterialCardView? = null
    private val selectedStrokeColor = -0xa8cd

    /** Rows are dragged up and down; nothing is swiped. */
    override fun getMovementFlags(
        rv: RecyclerView,
        vh: RecyclerView.ViewHolder
    ): Int = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        rv: RecyclerView,
        vh: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Positions are relative to this adapter; dragging row 2 past row 3 gives from 2, to 3,
        // and the callback fires again for each further row crossed.
        val from = vh.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // The adapter is told first so the rows animate, then the caller updates its own order;
        // returning true tells ItemTouchHelper the move was accepted.
        adapter.notifyItemMoved(
            from, to
        )
        onMove(from, to)
        Log.d("xyz", "from: $from, to: $to")
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // ItemTouchHelper passes null when the drag ends, so the card from the earlier call is
        // kept for the reset below.
        viewHolder?.let {
            selectedCard = LayerItemBinding.bind(it.itemView).rootLayout as MaterialCardView
        }
        // 2 and 0 are ItemTouchHelper.ACTION_STATE_DRAG and ACTION_STATE_IDLE; swipe state 1 is
        // never reached because no swipe flags are set.
        when (actionState) {
            // dragging
            2 -> selectedCard?.setStrokeColor(selectedStrokeColor)
            // idle
            0 -> {
                selectedCard?.setStrokeColor(-0x1)
                selectedCard = null
            }
        }
    }

    /**
     * Empty, since getMovementFlags allows no swipe direction.
     */
    override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {}
}
