package app.usecase

import app.repository3.TemplateApi
import design.model.Template
import kotlinx.coroutines.flow.FlowCollector

/**
 * Use case backed by the template repository.
 */
class TemplateCacheUseCase(
    val templateRepository: TemplateApi,
    mode: Int
) {
    /** Keeps a template the editor opened among the recent ones. */
    val store = FlowCollector<Template> { templateRepository.updateItem(it) }
}
