/*
 * Shows editor stickers as layer rows, each with a text or bitmap preview, a hide toggle, a delete
 * button and up and down arrows. Each bind attaches new click handlers that capture the bound
 * position and sticker. Moves, removals and text edits go to the listener, while hiding flips the
 * sticker's flag and redraws the row inside the adapter. The adapter never changes the layers list
 * itself, so rows reflect changes to it only after a notify call.
 */
package app.layer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.LayerItemBinding
import app.charu.photo_frame_collage_maker.R
import image.BackgroundImage
import com.melbera.presentation.screen.editor.EditorActivity
import sticker.Sticker
import sticker.TextSticker
import util.ViewUtils

class LayerAdapter(listener: EditorActivity.StickerLayerListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor takes EditorActivity.StickerLayerListener but stores it as LayerListener, so
     * that type has to implement this interface for the assignment to compile.
     */
    val listener: LayerListener = listener
    /**
     * Index order is row order; the arrow and text handlers look stickers up here by position at
     * click time, not through the sticker they captured.
     */
    var layers: MutableList<Sticker> = ArrayList()

    companion object {
        const val VIEW_TYPE = 0
    }

    inner class ViewHolder(val binding: LayerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface LayerListener {
        fun onDuplicate(layerView: Sticker)
        fun onEdit(layerView: Sticker)
        fun onMove(src: Sticker, dst: Sticker)
        fun onRemove(layerView: Sticker)
        fun onReplace(layerView: Sticker, newLayerView: Sticker)
    }

    /**
     * Bound to the arrow-down button; i is the position at bind time, so if the list changes
     * without a rebind it refers to whatever sticker now sits there.
     */
    private inner class LayerClick(
        val i: Int,
        val layerAdapter: LayerAdapter,
        val sticker: Sticker
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The arrow-down handler passes the sticker at i+1 as src and this row's sticker as
            // dst; the last row has none below it.
            if (i + 1 > layers.lastIndex) return
            // For a list of 5 and i = 2 this calls onMove(layers[3], layers[2]); for i = 4 the
            // guard has already returned.
            val fc = layers[i+1]
            layerAdapter.listener?.onMove(fc, layers[i])
        }
    }

    private inner class HideClick(
        val layerAdapter: LayerAdapter,
        val i: Int,
        val sticker: Sticker
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Only the flag changes here; notifyItemChanged rebinds the row so the hide icon
            // follows the new value.
            sticker.isHidden = !sticker.isHidden
            layerAdapter.notifyItemChanged(i)
        }
    }

    private inner class DeleteClick(val layerAdapter: LayerAdapter, val sticker: Sticker) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Removal is left to the listener; this list is not touched here.
            layerAdapter.listener?.onRemove(sticker)
        }
    }

    private inner class SwapClick : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }

    private inner class ArrowUpClick(
        val i: Int, val layerAdapter: LayerAdapter, val sticker: Sticker
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The arrow-up handler passes the sticker at i-1 as src and this row's sticker as dst;
            // the first row has none above it.
            if (i < 1) return
            // For i = 3 this calls onMove(layers[2], layers[3]); row 0 has already returned.
            val fc = layers[i-1]
            layerAdapter.listener?.onMove(fc, layers[i])
        }
    }

    private inner class TextClick(
        val layerAdapter: LayerAdapter, val i : Int, val sticker: Sticker
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Relies on the sticker at i being a TextSticker; any other type makes the cast throw
            // ClassCastException.
            val textSticker = this@LayerAdapter.layers[this.i] as TextSticker
            this.layerAdapter.listener?.onEdit(textSticker)
        }
    }

    override fun getItemCount(): Int = this.layers.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // onCreateViewHolder only ever creates the inner ViewHolder, so this cast holds for every
        // holder.
        viewHolder as ViewHolder
        val item = this.layers[i]
        val binding = viewHolder.binding
        val hideButton = binding.hideButton as ImageView
        // The icon is set on both branches so a recycled row never keeps the previous sticker's
        // hidden state.
        if (item.isHidden) {
            hideButton.setImageResource(R.drawable.ic_hide_true)
        } else {
            hideButton.setImageResource(R.drawable.ic_hide_false)
        }
        val previewText = binding.previewText
        // Only TextSticker and BackgroundImage set a preview; for other sticker types both preview
        // views keep whatever state they had before.
        if (item is TextSticker) {
            previewText.text = item.text
            binding.previewImage.visibility = View.GONE
            previewText.visibility = View.VISIBLE
        } else if (item is BackgroundImage) {
            val bitmap = item.bitmap
            (binding.previewImage as ImageView).setImageBitmap(ViewUtils.scaleBitmap(bitmap, 40, 30, null))
            binding.previewImage.visibility = View.VISIBLE
            previewText.visibility = View.GONE
        }
        // Listeners are replaced on every bind so the handlers capture the current position and
        // sticker instead of those from an earlier bind.
        binding.swapButton.setOnClickListener(SwapClick())
        binding.arrowUp.setOnClickListener(ArrowUpClick(i, this, item))
        binding.arrowDown.setOnClickListener(LayerClick(i, this, item))
        previewText.setOnClickListener(TextClick( this, i, item))
        binding.previewImage.setOnClickListener(DeleteClick(this, item))
        binding.deleteButton.setOnClickListener(DeleteClick(this, item))
        binding.hideButton.setOnClickListener(HideClick(this, i, item))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView adds the row itself; the parent
        // still supplies the layout params.
        val binding = LayerItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layer_item_view,parent,false)
        )
        return ViewHolder(binding)
    }

}
