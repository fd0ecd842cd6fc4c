/*
 * Collects the home view model's order state and hands each emitted value to a freshly created
 * OrderStateHandler.
 */
package app.boosts

import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment

class OrderStateCollector(private val fragment: BoostsFragment) {

    suspend fun collect(): Unit = with(fragment) {
        homeViewModel.orderState
            .collect { state ->
                OrderStateHandler(fragment).handle(state)
            }
    }
}
