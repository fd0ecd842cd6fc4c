/*
 * Feeds combined Paging load states to two NetworkStateAdapters: the prepend state goes to the
 * first and the append state to the second.
 */
package app.ui2

import androidx.paging.CombinedLoadStates
import app.ui.loadstate.NetworkStateAdapter

class LoadStatesBinder(
    private val firstAdapter: NetworkStateAdapter,
    private val secondAdapter: NetworkStateAdapter,
) : (CombinedLoadStates) -> Unit {

    override fun invoke(loadStates: CombinedLoadStates) {
        firstAdapter.loadState = loadStates.prepend
        secondAdapter.loadState = loadStates.append
    }
}
