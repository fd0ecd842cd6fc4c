/*
 * Supplies a list section with exactly one footer row, inflated from R.layout.footer_view; each
 * bind attaches a ClickListenerB built from the code 22 and this adapter to that row.
 */
package templates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import listeners.ClickListenerB

class FooterAdapter(val onFooterClick: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FooterViewHolder
        // onCreateViewHolder only ever builds FooterViewHolder, so this cast holds for every bind.
        holder.itemView.setOnClickListener(ClickListenerB(22, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.footer_view, parent, false)
        return FooterViewHolder(view)
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
