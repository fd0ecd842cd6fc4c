package app.editor.touch

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t_2
import app.binding2.LayerItemBinding
import app.layer.LayerAdapter
import com.google.android.material.card.MaterialCardView

class ItemTouchCallback(
    layerAdapter: LayerAdapter,
    private val onMove: (from: Int, to: Int) -> Unit
) : t_2.d() {
    private val adapter: RecyclerView.e_2<*> = layerAdapter
    private var selectedCard: MaterialCardView? = null
    private val selectedStrokeColor = -0xa8cd

    override fun b(
        rv: RecyclerView,
        vh: RecyclerView.b0_2
    ) {}

    override fun e(
        rv: RecyclerView,
        vh: RecyclerView.b0_2,
        target: RecyclerView.b0_2
    ) {
        // onMove receives the same from and to pair that is reported to the adapter.
        val from = vh.d()
        val to = target.d()
        adapter.h(
            from, to
        )
        onMove(from, to)
        Log.d("xyz", "from: $from, to: $to")
    }

    /**
     * A null viewHolder keeps the card stored earlier, so the idle branch resets that card.
     */
    override fun f(viewHolder: RecyclerView.b0_2?, actionState: Int) {
        viewHolder?.let {
            selectedCard = LayerItemBinding.bind(it.itemView).rootLayout as MaterialCardView
        }
        when (actionState) {
            // dragging
            2 -> selectedCard?.setStrokeColor(selectedStrokeColor)
            // idle
            0 -> {
                selectedCard?.setStrokeColor(-0x1)
                // Clearing the reference stops a later idle call from restyling the same card.
                selectedCard = null
            }
        }
    }

    override fun g(vh: RecyclerView.b0_2) {}
}
