package template.model

import androidx.recyclerview.widget.DiffUtil
import design.model.Template

/** Templates are the same item when their ids match, and unchanged when they are equal. */
object SheetDiffCallback : DiffUtil.ItemCallback<Template>() {
    override fun areItemsTheSame(oldItem: Template, newItem: Template) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Template, newItem: Template) = oldItem == newItem
}
