package app.tutorial

import com.melbera.presentation.screen.tutorial.TutorialsFragment

// Asks the fragment's adapter to reload its data.
internal class RefreshAdapterAction(private val fragment: TutorialsFragment) : () -> Unit {
    /**
     * refresh() makes the adapter reload its paging data from scratch.
     */
    override fun invoke() = fragment.adapter.refresh()
}
