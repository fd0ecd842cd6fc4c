package app.tutorial

import com.melbera.presentation.screen.tutorial.TutorialsFragment

// Asks the fragment's adapter to reload its data.
internal class ReloadAdapterAction(private val fragment: TutorialsFragment) : () -> Unit {
    /**
     * Triggers a fresh load, replacing the pages the adapter currently holds.
     */
    override fun invoke() = fragment.adapter.refresh()
}
