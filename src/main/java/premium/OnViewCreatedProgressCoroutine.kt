/*
 * Feeds packages into the adapter while the view is started and hides the progress bar when a list
 * arrives.
 */
package premium

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.premium.PremiumFragment
import premium.ui.PackageAdapter
import kotlinx.coroutines.delay

suspend fun OnViewCreatedProgressCoroutine(fragment: PremiumFragment, packageAdapter: PackageAdapter) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        // This delay runs on every restart, so each return to started waits two seconds before
        // collecting again.
        delay(2000L)
        fragment.viewModel.packages.collect { packages ->
            packageAdapter.submitList(packages)
            // Throws if the fragment's binding is null when a list arrives.
            with(fragment.binding!!) {
                (progressBar as ProgressBar).visibility = View.GONE
            }
        }
    }
}
