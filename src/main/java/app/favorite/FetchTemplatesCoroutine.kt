/*
 * A suspending function object that requests templates from the view model's repository with
 * arguments null, null and true. It passes the result through a9.d.f and m7.b_2.m, writing each
 * value produced into viewModel.templates.
 */
package app.favorite

import com.melbera.presentation.screen.favorite.FavoritesViewModel
import kotlinx.coroutines.CoroutineScope

class FetchTemplatesCoroutine(val viewModel: FavoritesViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val templates = viewModel.useCase.repository.getTemplates(null, null, true)
        // Every new page set replaces the view model's current one.
        m7.b_2.m(a9.d.f(templates, i5.a_2.j(viewModel))) {
            viewModel.templates.value = it
        }
    }
}
