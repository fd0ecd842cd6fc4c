/*
 * Reacts to each load state of the color palette: a success passes the list of color ints to the
 * colors adapter, an error reveals the error message, progress bar and retry button, and loading
 * reports a message.
 */
package app.background2

import android.view.View
import androidx.activity.m_2
import ui.model.LoadState

internal class ColorsFlowCollector(private val fragment: BackgroundSheetFragment) {
    suspend operator fun invoke(state: LoadState) {
        when (state) {
            is LoadState.Success<*> -> (state.data as List<Int>?)?.let { data ->
                fragment.colorsAdapter.updateColors(data)
            }

            is LoadState.Error -> fragment.binding!!.errorMessage.apply {
                visibility = View.VISIBLE
                fragment.binding!!.progressBar.visibility = View.VISIBLE
                fragment.binding!!.retryButton.visibility = View.VISIBLE
            }

            is LoadState.Loading -> fragment.context?.let { m_2.C(it, "Loading colors...") }
        }
    }
}
