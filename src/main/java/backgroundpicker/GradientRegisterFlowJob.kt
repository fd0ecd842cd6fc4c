/*
 * While the fragment's view is STARTED, collects the gradient list from backgroundViewModel into
 * GradientListCollector. getGradients is called again on each return to STARTED.
 */
package backgroundpicker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun GradientRegisterFlowJob(fragment: GradientColorFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {


        GradientColorFragment.initialIndex

        fragment.backgroundViewModel.getGradients(

        ).collect(GradientListCollector(fragment))
    }
}
