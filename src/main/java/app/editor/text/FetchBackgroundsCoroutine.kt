/*
 * Loads tags through the repository of textStore() and maps the result into backgroundState() with
 * CommonUtils.mapResultToState. The fetchBackgrounds extension calls this function on its
 * receiver, and the two private getters only rename those view model calls.
 */
package app.editor.text

import app.common.helpers.CommonUtils
import com.melbera.presentation.screen.editor.feature.text.TextFeatureViewModel

suspend fun fetchBackgroundsCoroutine(viewModel: TextFeatureViewModel) {

    val response = viewModel.backgroundStore.repository.loadTags()

    CommonUtils.mapResultToState(viewModel.colorState, response)
}

/** Loads the text backgrounds into the view model's colors. */
suspend fun TextFeatureViewModel.fetchBackgrounds() = fetchBackgroundsCoroutine(this)

private val TextFeatureViewModel.backgroundStore get() = textStore()

private val TextFeatureViewModel.colorState get() = backgroundState()
