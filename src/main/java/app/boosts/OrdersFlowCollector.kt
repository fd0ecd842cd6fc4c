/*
 * Collects the boost view model's orders stream and renders each emitted state through a new
 * OrdersListRenderer.
 */
package app.boosts

import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment

class OrdersFlowCollector(private val fragment: BoostsFragment) {

    suspend fun collect(): Unit = with(fragment) {
        boostViewModel.orders
            .collect { state ->
                OrdersListRenderer(fragment).render(state)
            }
    }
}
