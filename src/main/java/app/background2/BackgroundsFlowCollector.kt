/*
 * Reacts to each load state of the backgrounds list. A success replaces the adapter's items and
 * hides the progress indicator once the data is non-empty, an error hides it and reports a
 * message, and loading shows it and reports a message. It reads the fragment's selectionPending
 * flag and binding, so it must run only while the binding is non-null.
 */
package app.background2

import android.view.View
import androidx.activity.m_2
import ui.model.LoadState

internal class BackgroundsFlowCollector(private val fragment: BackgroundSheetFragment) {
    suspend operator fun invoke(state: LoadState) {
        when (state) {
            is LoadState.Success<*> -> (state.data as List<*>?)?.let { data ->
                if (fragment.selectionPending) {
                    // data already holds the previously loaded items followed by the new ones
                    fragment.backgroundsAdapter.setItems(data)
                } else {
                    fragment.backgroundsAdapter.setItems(data)
                }
                // An empty page leaves the progress indicator visible.
                if (data.isNotEmpty()) fragment.binding!!.progressCircular.visibility = View.GONE

            }

            is LoadState.Error -> {
                state.exception?.printStackTrace()
                fragment.binding!!.progressCircular.visibility = View.GONE
                fragment.context?.let { m_2.C(it, "Something went wrong.") }
            }

            is LoadState.Loading -> {
                fragment.binding!!.progressCircular.visibility = View.VISIBLE
                fragment.context?.let { m_2.C(it, "Loading images...") }


            }
        }

    }
}
