/*
 * Toggles the home screen's views from the view model's boostEvents flow. It collects while the
 * fragment itself, not its view, is at least STARTED.
 */
package app.home.async

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velnonor.youtube_booster.presentation.home.HomeFragment

class RegisterFlowsCollector(
    val fragment: HomeFragment,
) {

    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {

            fragment.viewModel.boostEvents.collect {
                // true hides the shimmer and loading views; false shows the content view and hides
                // the error view, leaving the others as they were.
                if (it){
                    fragment.binding!!.apply {
                        shimmerView.visibility = View.GONE
                        loadingView.visibility = View.GONE
                    }
                }else{
                    fragment.binding!!.apply {
                        contentView.visibility = View.VISIBLE
                        errorView.visibility = View.GONE
                    }
                }
            }
        }

    }
}
