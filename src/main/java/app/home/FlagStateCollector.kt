/*
 * While the fragment's view lifecycle is at least STARTED, runs MainFlowCollector; collection
 * stops on stop and restarts on the next start.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.home.HomeFragment

class FlagStateCollector(private val fragmentHome: HomeFragment) {

    suspend fun invoke() = fragmentHome.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { MainFlowCollector(fragmentHome)() }
}
