/*
 * A callback taking a t_2 that asks the image panel to retry when d.a is an o0_2.c_2, is neither
 * loading state and c.a is true.
 */
package editor.text.widget

import app.paging.combine.o0_2
import app.paging.combine.t_2
import editor.pickers.ImageAdapter

    class LoadStateObserver(
        val fragment: TextFeatureFontFragment,
        val panel: ImageAdapter
    ): (t_2) -> Unit {

        override fun invoke(loadStates: t_2) {
            // fails once the view binding has been released
            fragment.binding
            val refreshState = loadStates.d.a
            val isError = refreshState is o0_2.c_2
            val isLoading = refreshState == o0_2.b_2.b || refreshState is o0_2.a_2
            val finished = loadStates.c.a

            // All three must hold, and either loading state suppresses the retry.
            if (!isLoading && isError && finished) {
                panel.retry()
            }
        }
    }
