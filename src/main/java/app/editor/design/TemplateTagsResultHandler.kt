/*
 * Turns a Result into resultsState. A Success stores its data, and a CacheFailure stores an Error
 * that carries its exception. An ApiFailure, HttpClientFailure, NetworkFailure or any other
 * failure leaves resultsState unchanged.
 */
package app.editor.design

import app.model.Failure
import app.model.Result
import com.melbera.presentation.screen.editor.design.DesignsViewModel
import ui.model.LoadState

internal class TemplateTagsResultHandler(private val viewModel: DesignsViewModel) {
  fun handle(result: Result<Any?>) {
    when (result) {
      is Result.Error -> when (result.failure) {
        is Failure.CacheFailure ->
          (result.failure as Failure.CacheFailure).let {
            viewModel.resultsState.value = LoadState.Error(it.exception)
          }
        // other failures leave the state unchanged
        is Failure.ApiFailure -> Unit
        is Failure.HttpClientFailure -> Unit
        is Failure.NetworkFailure -> Unit
        else -> Unit
      }
      is Result.Success -> viewModel.resultsState.value = LoadState.Success(result.data)
    }
  }
}
