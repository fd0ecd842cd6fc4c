package app.usecase

import app.repository3.TemplateApi
import design.model.Template

/**
 * Use case backed by the template repository.
 */
class TemplateCacheUseCase(
    val templateRepository: TemplateApi,
    mode: Int
) {

}
