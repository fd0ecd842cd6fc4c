/*
 * Displays drafts in a RecyclerView from the public draftList. onCreateViewHolder inflates
 * draft_item_view, and onBindViewHolder passes each draft and its position to
 * DraftViewHolder.bind. bind shows the preview thumbnail and routes clicks to the
 * DraftActionListener given to the constructor.
 */
package app.drafts.ui

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DraftItemViewBinding
import app.charu.photo_frame_collage_maker.R
import draft.Draft

class DraftsAdapter(private val listener: DraftActionListener) :
    RecyclerView.Adapter<DraftsAdapter.DraftViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list directly, and nothing here calls notify
     * methods, so callers must report their changes to the adapter.
     */
    val draftList = ArrayList<Draft>()

    interface DraftActionListener {
        fun onDraftClick(draft: Draft, position: Int)
        fun onMoreClick(position: Int)
    }

    inner class DraftViewHolder(private val binding: DraftItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(draft: Draft, position: Int) {
            // An empty path skips decoding, and a recycled holder then keeps its previous
            // thumbnail because bind never clears it.
            if (draft.previewImage != "") {
                try {
                    // decodeFile returns null for a missing or unreadable file, and setImageBitmap
                    // accepts null, which leaves the view empty.
                    binding.thumbnailView.setImageBitmap(
                        BitmapFactory.decodeFile(draft.previewImage)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // This handler captures the position from bind time, so it can be stale after items
            // shift without a rebind.
            binding.thumbnailView.setOnClickListener {
                listener.onDraftClick(draft, position)
            }
            binding.deleteButton.setOnClickListener {
                listener.onMoreClick(position)
            }
            binding.moreButton.setOnClickListener {
                // absoluteAdapterPosition is read when the click happens, not when bind runs.
                listener.onMoreClick(absoluteAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DraftViewHolder(
            DraftItemViewBinding.bind(
                inflater.inflate(R.layout.draft_item_view, parent, false)
            )
        )
    }

    override fun getItemCount(): Int = draftList.size

    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        holder.bind(draftList[position], position)
    }

}
