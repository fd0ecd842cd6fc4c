/*
 * Pushes the benefit list from the view model's boostStatus flow into the fragment's adapter.
 * Collection runs while the fragment's view lifecycle is at least CREATED and restarts if the view
 * is recreated.
 */
package app.home.async

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.state2.ViewState
import com.velnonor.youtube_booster.presentation.home.HomeFragment

class CreatedFlowCollector(
    val fragment: HomeFragment,
) {

    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.viewModel.boostStatus.collect {
                // Other states, and a Success with null data, leave the shown list as it was.
                if (it is ViewState.Success){
                    it.data?.let {bnfts->
                        fragment.benefitAdapter.items = (bnfts as List<benefit.Benefit>).toMutableList()
                        fragment.benefitAdapter.notifyDataSetChanged()
                    }

                }
            }
        }

    }
}
