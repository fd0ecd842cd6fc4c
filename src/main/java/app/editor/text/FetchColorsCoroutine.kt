/*
 * Loads colors through colorStore's repository and maps the result into the view model's
 * fontsState.
 */
package app.editor.text

import app.common.helpers.CommonUtils
import com.melbera.presentation.screen.editor.feature.text.TextFeatureViewModel

suspend fun fetchColorsCoroutine(viewModel: TextFeatureViewModel) {

    val response = viewModel.colorStore
        .repository.loadColors()

    CommonUtils.mapResultToState(viewModel.fontsState, response)
}
