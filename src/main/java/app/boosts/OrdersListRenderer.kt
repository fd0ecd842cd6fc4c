/*
 * Shows orders and the loader for each orders state.
 */
package app.boosts

import android.util.Log
import android.view.View
import app.billing2.Order
import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment

class OrdersListRenderer(private val fragment: BoostsFragment) {

    fun render(state: ViewState<*>) = with(fragment) {
        when (state) {
            is ViewState.Success -> {
                binding.loader.visibility = View.GONE
                // A success with null data hides the loader but leaves the current list unchanged.
                state.data?.let {
                    // The items are copied into a new ArrayList, and the adapter then redraws
                    // every row because no per-item diff is computed.
                    orderAdapter.items = (it as List<Order>).toCollection(ArrayList())
                    orderAdapter.notifyDataSetChanged()
                }
            }

            is ViewState.Loading -> {
                binding.loader.visibility = View.VISIBLE
            }

            else -> Log.d("OrdersList", "registerFlows: error")
        }
    }
}
