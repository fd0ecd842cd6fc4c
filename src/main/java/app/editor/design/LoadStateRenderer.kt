/*
 * Maps the paging adapter's combined load states onto the fragment's shimmer, retry button and
 * error message, using only the source refresh state for visibility and the append state for a
 * retry decision.
 */
package app.editor.design

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.melbera.presentation.screen.editor.design.DesignFragment

internal class LoadStateRenderer(private val fragment: DesignFragment) :
  (CombinedLoadStates) -> Unit {
  override fun invoke(loadState: CombinedLoadStates) {
    val values = loadState.source
    fragment.binding!!.run {
      // For example, a refresh Error hides the shimmer and shows the retry button and error
      // message, while Loading shows only the shimmer.
      shimmerEffect.visibility =
        when (values.refresh is LoadState.Loading) {
          true -> View.VISIBLE
          else -> View.GONE
        }
      retryButton.visibility =
        when (values.refresh is LoadState.Error) {
          true -> View.VISIBLE
          else -> View.GONE
        }
      errorMessage.visibility =
        when (values.refresh is LoadState.Error) {
          true -> View.VISIBLE
          else -> View.GONE
        }
      if (values.refresh is LoadState.NotLoading) {
        shimmerEffect.clearAnimation()
      }
      // A loading or failed refresh does nothing here; adapter.retry() runs only when refresh is
      // NotLoading and append has reached the end of pagination.
      if (values.refresh is LoadState.Loading || values.refresh is LoadState.Error) {
        // nothing to do while loading or failed
      } else if (values.refresh is LoadState.NotLoading) {
        if (loadState.append.endOfPaginationReached) {
          fragment.adapter.retry()
        }
      }
    }
  }
}
