/*
 * Base adapter that inflates each row through the supplied binding function and passes it to
 * subclasses through bind. The row count comes from the public itemCount field rather than a list,
 * so whoever changes it also has to notify the adapter.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingAdapter<VB : ViewBinding>(
    private val inflate : (inflater : LayoutInflater, parent : ViewGroup?, attachToParent : Boolean) -> VB,
    @JvmField var itemCount : Int
) : RecyclerView.Adapter<BindingAdapter<VB>.BindingViewHolder>() {
    private var inflater : LayoutInflater? = null

    inner class BindingViewHolder(val holder : VB) : RecyclerView.ViewHolder(holder.root)

    override fun getItemCount(): Int = itemCount
    abstract fun bind(binding : VB, position: Int)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingAdapter<VB>.BindingViewHolder {
        // The inflater is built once from the first parent's context and reused for every later
        // row.
        if(inflater == null) inflater = LayoutInflater.from(parent.context)

        val binding = inflate(inflater!!, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bind(holder.holder, position)
    }
}
