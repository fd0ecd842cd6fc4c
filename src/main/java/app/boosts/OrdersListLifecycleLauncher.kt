/*
 * Collects the orders stream only while the fragment itself is at least STARTED, cancelling on
 * stop and restarting on the next start.
 */
package app.boosts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment

class OrdersListLifecycleLauncher(private val fragment: BoostsFragment) {

    suspend fun run() = with(fragment) {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            OrdersFlowCollector(fragment).collect()
        }
    }
}
