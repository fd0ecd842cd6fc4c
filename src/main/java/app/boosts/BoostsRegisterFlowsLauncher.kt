/*
 * Keeps the order-state collector running while the fragment's view lifecycle is at least CREATED,
 * restarting it with each new view.
 */
package app.boosts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment

class BoostsRegisterFlowsLauncher(private val fragment: BoostsFragment) {

    suspend fun run() = with(fragment) {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            OrderStateCollector(fragment).collect()
        }
    }
}
