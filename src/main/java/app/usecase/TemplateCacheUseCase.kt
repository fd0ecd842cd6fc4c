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
    /** The repository under the name the templates screen reads it by. */
    val repository get() = templateRepository

    /** Keeps a template the editor opened among the recent ones. */
    val store = FlowCollector<Template> { templateRepository.updateItem(it) }
}
