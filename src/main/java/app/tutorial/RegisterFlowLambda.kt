package app.tutorial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.tutorial.TutorialsFragment
import kotlinx.coroutines.flow.collectLatest

// Submits the latest paging data to the adapter while the view is at least started.
internal suspend fun TutorialsFragment.registerFlow() = viewLifecycleOwner
    .repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.stateFlow.collectLatest {
            // submitData suspends while this data is live; collectLatest cancels it so newer
            // paging data replaces it.
            adapter.submitData(lifecycle, it)
        }
    }
