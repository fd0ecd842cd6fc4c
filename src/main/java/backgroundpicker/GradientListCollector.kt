/*
 * Turns load states of the gradient list into UI changes. Success with data replaces the adapter's
 * items and hides the progress bar. Error and Loading show a toast, but only while the fragment
 * has a context. Success with null data changes nothing.
 */
package backgroundpicker

import android.view.View
import app.common.helpers.CommonUtils
import kotlinx.coroutines.flow.FlowCollector
import template.model.GradientColor
import ui.model.LoadState

class GradientListCollector(private val fragment: GradientColorFragment) :
    FlowCollector<LoadState<List<GradientColor>>> {
    override suspend fun emit(value: LoadState<List<GradientColor>>) {
        if (value is LoadState.Success) {
            value.data?.let { gradients ->
                with(fragment) {
                    with(gradientAdapter) {
                        // The old count is taken before clearing so the removal notice covers the
                        // previous items. Example: with 5 old items and 8 new ones, it reports 5
                        // removed from 0, then 8 inserted from 0.
                        val size = items.size
                        items.clear()
                        notifyItemRangeRemoved(0, size)
                        items.addAll(
                            gradients
                        )
                        notifyItemRangeInserted(
                            0,
                            gradients.size
                        )
                    }
                    // This throws if the fragment's binding is null when data arrives.
                    binding!!.progressBar.visibility = View.GONE
                }
            }
        }
        else if (value is LoadState.Error) {
            value.exception?.message
            fragment.context?.let { CommonUtils.showToast(
                it,
                "Something went wrong."
            ) }
        }
        else if (value is LoadState.Loading) {
            fragment.context?.let { CommonUtils.showToast(it, "Loading...") }
        }
    }
}
